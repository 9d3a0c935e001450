/*
 * Holds a possibly null TaskConfig, a theme-attribute type that declares no members of its own.
 */
package unnamed;

import androidx.annotation.Nullable;

public class TaskConfigHolder {


    public static class TaskConfig extends ThemeAttrs<TaskConfig> {
    }


    public TaskConfig config;

    public TaskConfigHolder(@Nullable TaskConfig config) {
        this.config = config;
    }

}

/*
 * Carries the texts, three intents, tag, channel, package name and callback for one prompt.
 * Callers set the nested builder's public fields, and the IntentConfig constructor copies them
 * into the config.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class IntentConfig {
    public    String titleText;
    public    String     contentText;
    public    String    buttonText;
    public    String    hintText;
    public    Intent primaryIntent;
    public    Intent secondaryIntent;
    public    Intent fallbackIntent;
    public    String      tag;
    public    String channel;
    public    String packageName;

    public ConfigCallback callback;

    /**
     * Copies every builder field except context, so the config keeps no Context. Later edits to
     * the builder's fields do not reach a built config, but the Intent objects themselves are
     * shared between the two.
     */
    public IntentConfig(IntentConfigBuilder builder) {
        this.titleText      = builder.titleText;
        this.contentText    = builder.contentText;
        this.buttonText     = builder.buttonText;
        this.hintText       = builder.hintText;
        this.primaryIntent  = builder.primaryIntent;
        this.secondaryIntent   = builder.secondaryIntent;
        this.fallbackIntent = builder.fallbackIntent;
        this.tag            = builder.tag;
        this.channel        = builder.channel;
        this.packageName    = builder.packageName;
        this.callback = builder.callback;
    }


    /**
     * Has no setters and no build method: callers assign the public fields directly, then pass the
     * builder to the IntentConfig constructor.
     */
    public static final class IntentConfigBuilder {
        public Context context;
        public String  titleText;
        public String  contentText;
        public String  buttonText;
        public String  hintText;
        public Intent  primaryIntent;
        public Intent  secondaryIntent;
        public Intent  fallbackIntent;
        public String  tag;
        public String  channel;
        public String  packageName;
        public ConfigCallback callback;
        public IntentConfigBuilder(Context context) {
            this.context = context;
        }
    }

    /**
     * Declares no methods. The callback is only stored and carried along.
     */
    public interface ConfigCallback{
    }
}

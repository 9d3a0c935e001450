package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.util.Util;

/**
 * Fields are public and mutable; changing one after using the key in a hash map breaks lookups.
 */
public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MultiClassKey.class != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        if (this.first.equals(multiClassKey.first) && this.second.equals(multiClassKey.second)) {
            return Util.bothNullOrEqual(this.third, multiClassKey.third);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = this.second.hashCode() + (this.first.hashCode() * 31);
        Class<?> third = this.third;
        return hashCode * 31 + (third != null ? third.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder startBuilder = StringUtils2.newStringBuilder("MultiClassKey{first=");
        startBuilder.append(this.first);
        startBuilder.append(", second=");
        startBuilder.append(this.second);
        startBuilder.append('}');
        return startBuilder.toString();
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

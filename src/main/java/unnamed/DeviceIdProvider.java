/*
 * Chain of identifier stores, each linked to a previous provider, that settles on one value for
 * each identifier and writes it into its own storage. resolve holds the rules, and an IdSource
 * supplies validity, equality, load, save and the step to the previous provider for one key:
 * client udid, open udid, device id or serial number. When a previous provider exists, the result
 * always comes from it, so the last provider in the chain decides. On the way back, each level
 * stores that result if it differs from what it already holds. Subclasses supply the string and
 * array storage.
 */
package unnamed;

import android.os.Handler;

public abstract class DeviceIdProvider {
    /**
     * Next provider in the chain; null marks the last provider, which applies the local rules
     * itself.
     */
    public DeviceIdProvider previous;
    public Handler handler;

    public interface IdSource<L> {
        L fetchFrom(L current, L defaultValue, DeviceIdProvider provider);

        L get();

        boolean isSame(L a, L b);

        boolean isValid(L value);

        void save(L value);
    }

    public final <T> T resolve(
            T current, T defaultValue, IdSource<T> source) {

        //предыдущий провайдер
        DeviceIdProvider previous = this.previous;
        //сохранённый идентификатор
        T standard_id = source.get();

        //проверка определенного идентификатора на валидность
        boolean c_isValid = source.isValid(current);

        //проверка стандартного идентификатора на валидность
        boolean isValidStandard = source.isValid(standard_id);

        // A valid stored id replaces an invalid caller value before that value is passed down the
        // chain.
        if (!c_isValid && isValidStandard)
            current = standard_id;

        //если указан предыдущий провайдер, результат берётся из него
        if (previous != null) {
            T result = source.fetchFrom(current, defaultValue, previous);
            //проверка на равентсво результата стандартному идентификатору
            if (!source.isSame(result, standard_id)) {
                source.save(result);// если данные стандартного и нового(result) не равны то записать его
            }
            return result;// возвращаем result
        }

        // At the end of the chain the result is the caller's value if valid, otherwise the stored
        // value if valid, otherwise defaultValue. Example: an invalid current with a valid stored
        // "abc" returns "abc" without saving, while a valid "x1" with stored "abc" returns "x1"
        // and saves it.
        if (c_isValid || isValidStandard)
            defaultValue = current;//если current или стандартный то возвращается current,

        // Saves only when a new value is chosen: either a valid default when neither the caller's
        // value nor the stored one is valid, or a valid caller value that differs from storage.
        if ((!c_isValid && !isValidStandard)
                && source.isValid(defaultValue)) {
            source.save(defaultValue);
        } else if (c_isValid && !source.isSame(defaultValue, standard_id)) {
            source.save(defaultValue);
        }
        return defaultValue;
    }

    /**
     * set message handler
     *
     * @param handler Handler
     */
    public void setHandler(Handler handler) {
        // The handler is passed down first, so every provider in the chain ends up with the same
        // one.
        if (previous != null) {
            previous.setHandler(handler);
        }
        this.handler = handler;
    }

    //всегда переопределяется для данных в виде строк
    public abstract void store(String key, String value);
    //для массивов
    public abstract void storeArray(String key, String[] value);
    //аналогично чтению из памяти
    public abstract String load(String key);
    //для массивов
    public abstract String[] loadArray(String key);

    public String getClientUdid(String current, String defaultValue) {
        // Client udid lives under "clientudid"; validity and equality come from IdUtils, and the
        // previous provider is asked through its own getClientUdid.
        return resolve(current, defaultValue, new IdSource<String>() {
            @Override
            public boolean isValid(String value) {
                return IdUtils.isValidId(value);
            }

            @Override
            public void save(String value) {
                DeviceIdProvider.this.store("clientudid", value);
            }

            @Override
            public String fetchFrom(String current, String defaultValue, DeviceIdProvider previous) {
                return previous.getClientUdid(current, defaultValue);
            }

            @Override
            public String get() {
                return DeviceIdProvider.this.load("clientudid");
            }

            @Override
            public boolean isSame(String a, String b) {
                return IdUtils.isSame(a, b);
            }
        });
    }

    public String getDeviceId(String current, String defaultValue) {
        return resolve(current, defaultValue, new DeviceIdSource(this));
    }

    public String getOpenUdid(String current, String defaultValue) {
        // Same rules as the client udid, stored under "openudid".
        return resolve(current, defaultValue, new IdSource<String>() {
            @Override
            public boolean isValid(String value) {
                return IdUtils.isValidId(value);
            }

            @Override
            public void save(String value) {
                DeviceIdProvider.this.store("openudid", value);
            }

            @Override
            public String fetchFrom(String current, String defaultValue, DeviceIdProvider previous) {
                return previous.getOpenUdid(current, defaultValue);
            }

            @Override
            public String get() {
                return DeviceIdProvider.this.load("openudid");
            }

            @Override
            public boolean isSame(String a, String b) {
                return IdUtils.isSame(a, b);
            }
        });
    }

    public String getSerialNumber(String current, String defaultValue) {
        return resolve(current, defaultValue, new SerialNumberSource(this));
    }
}

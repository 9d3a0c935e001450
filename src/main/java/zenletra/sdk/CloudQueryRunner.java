package zenletra.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ByteArrayHolder;
import unnamed.CrashReporter;
import unnamed.ProtoParseException;
import unnamed.ProtoReader;
import unnamed.ProtoWriter;
import unnamed.StringUtils2;
import unnamed.AppUtils2;

public class CloudQueryRunner {
    public Context context;
    public String deviceId;
    public String extraParams;
    public String host;
    public String language;
    public int regionCode;
    public byte[] signature;
    public String version;

    public CloudQueryRunner(Context context) {
        this.context = context;
    }

    /**
     * Parameters are reset on every call because queryCleanData builds its request header from
     * them. Any Throwable, including one escaping queryCleanData, ends as false.
     */
    public boolean translateData(List<String> products) {
        boolean result;
        try {
            resetParams();
            result = queryCleanData(products, null);
            Log2.debug(1, "doTranslateDataUpdate: " + result);
        } catch (Throwable th) {
            Log2.debug(1, "doTranslateDataUpdate error: " + th);
            return false;
        }
        return result;
    }

    /**
     * Empty input, or no database, counts as success. The list is checked again after
     * findUntranslated. The result is false only when it still holds at least as many names as
     * before, e.g. 3 in and 3 left.
     */
    public boolean translateRemaining(List<String> products) {
        if (AppUtils2.isEmpty(products)) {
            return true;
        }
        boolean result = true;
        TranslateDb db = TranslateDb.open(this.context, CrashReporter.locale);
        if (db == null) {
            return true;
        }
        int total = products.size();
        db.findUntranslated(products);
        if (!AppUtils2.isEmpty(products)) {
            for (String name : products) {
                Log2.warn(1, "no translate: " + name);
            }
            if (products.size() >= total) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Always returns true. It must run before queryCleanData, which copies these fields into the
     * request header.
     */
    public boolean resetParams() {
        this.host = "cleandroid_s_cn.cloud";
        this.version = "1.1";
        this.deviceId = DeviceInfo.getDeviceId(this.context);
        this.language = CrashReporter.locale;
        // Region stays 0 when the code cannot be parsed as an integer or the lookup throws.
        int region = 0;
        try {
            region = Integer.valueOf(BuildInfo.getRegionCode()).intValue();
        } catch (Throwable th) {
        }
        this.regionCode = region;
        this.extraParams = "{\"clean_get_commonpath\":1}";
        Log2.debug(1, StringUtils2.newStringBuilder("resetParams, mLang : ").append(this.language).toString());
        this.signature = DeviceInfo.getSignature(this.context);
        return true;
    }

    /**
     * Returns true when there is nothing to send: no database, no untranslated apps, or an empty
     * product list with no pending update. Returns false on an encoding, HTTP, parse or status
     * failure.
     */
    public boolean queryCleanData(List<String> products, List<CategoryConfig.Entry> categorys) {
        TranslateDb db = TranslateDb.open(this.context, CrashReporter.locale);
        if (db == null) {
            return true;
        }
        List<CloudProto.AppItem> mTranslateApps = db.findUntranslated(products);
        if (mTranslateApps.size() == 0) {
            return true;
        }
        // This check runs only after findUntranslated has found work. With an empty product list,
        // a request is still sent only if the database asks for an update.
        if (AppUtils2.isEmpty(products) && !db.needsUpdate()) {
            return true;
        }
        CloudProto.QueryRequest req = new CloudProto.QueryRequest();
        req.header = new CloudProto.RequestHeader();
        req.header.productId = 11;
        req.header.apiVersion = 100;
        req.header.clientId = 101;
        req.header.deviceId = this.deviceId;
        req.header.brand = DeviceInfo.getBrand();
        req.header.model = DeviceInfo.getModel();
        req.header.osVersion = DeviceInfo.getOsVersion();
        req.header.romVersion = DeviceInfo.getRomVersion();
        req.header.language = this.language;
        req.header.host = this.host;
        req.header.version = this.version;
        req.header.region = this.regionCode;
        req.header.reserved = 0;
        req.header.extra = this.extraParams;
        req.header.signature = new ByteArrayHolder(this.signature);
        req.header.tag = "cl:1";
        req.header.options = new CloudProto.HeaderOptions();
        req.header.options.mode = 0;
        req.header.options.level = 0;
        req.header.options.count = 0;
        req.body = new CloudProto.QueryBody();
        req.body.apps = mTranslateApps;
        req.body.categories = categorys;
        byte[] buf = null;
        ProtoWriter mohuWriterLite = null;
        try {
            // Both the stream and the writer buffer start at 8192 bytes. The ByteArrayOutputStream
            // grows past that when needed.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(8192);
            mohuWriterLite = new ProtoWriter(outputStream, new byte[8192]);
            if (req.writeTo(mohuWriterLite)) {
                // Flushing before toByteArray moves bytes still held in the writer buffer into the
                // stream. Without it the payload would be cut short.
                if (mohuWriterLite.output != null) {
                    mohuWriterLite.flush();
                }
                buf = outputStream.toByteArray();
            }
        } catch (Exception e) {
            // encoding failed, buf stays null
        } finally {
            // The writer is closed even when encoding threw. In that case buf stays null and the
            // method returns false.
            if (mohuWriterLite != null) {
                mohuWriterLite.close();
            }
        }
        if (buf == null) {
            return false;
        }
        Context context = this.context;
        String url;
        // This value picks the endpoint section: 2 reads "eu", 3 reads "us" and 1 reads "inter"
        // from the i18n config. Any other value reads "cn" from the cn config.
        int mDataType = CrashReporter.errorCount;
        if (mDataType == 2) {
            url = StringUtils2.concat(new StringBuilder(), ConfigTable.getInstance().getI18nValue("trash", "eu", this.context), "/CleanQuery");
        } else if (mDataType == 3) {
            url = StringUtils2.concat(new StringBuilder(), ConfigTable.getInstance().getI18nValue("trash", "us", this.context), "/CleanQuery");
        } else if (mDataType == 1) {
            url = StringUtils2.concat(new StringBuilder(), ConfigTable.getInstance().getI18nValue("trash", "inter", this.context), "/CleanQuery");
        } else {
            url = StringUtils2.concat(new StringBuilder(), ConfigTable.getInstance().getCnValue("trash", "cn", this.context), "/CleanQuery");
        }
        CloudHttp.Response.Result ret = CloudHttp.post(context, url, buf, CloudHttp.getConnectTimeout(), CloudHttp.getReadTimeout());
        // A missing result or a nonzero code fails without any attempt to parse the body.
        if (ret == null || ret.code != 0) {
            return false;
        }
        CloudProto.QueryResponse response = new CloudProto.QueryResponse();
        byte[] data = ret.body;
        int length = data.length;
        ProtoReader mohuReaderLite = new ProtoReader(data, 0, length);
        try {
            // A pushLimit failure is rethrown unchecked and leaves this method. translateData
            // catches it as a Throwable.
            mohuReaderLite.pushLimit(length);
        } catch (ProtoParseException e3) {
            throw new IllegalArgumentException(e3);
        }
        boolean parsed;
        try {
            parsed = response.readFrom(mohuReaderLite, true);
        } catch (Exception e2) {
            parsed = false;
        } finally {
            mohuReaderLite.close();
        }
        if (!parsed) {
            return false;
        }
        // The status must be present and its code zero. The code is read through intValue(), so a
        // null code throws.
        if (response.status == null || response.status.code.intValue() != 0) {
            return false;
        }
        if (response.body != null) {
            List<CloudProto.AppResult> mRemoteResult = response.body.results;
            if (mRemoteResult != null) {
                // Results are saved only when both the body and its result list are present.
                // Without them the call still returns true.
                db.saveResults(mTranslateApps, mRemoteResult);
            }
        }
        return true;
    }
}

package unnamed;

public abstract class RecordParser {

    public static class ParsedRecord {
        public String tag = "";
        public String header;
        public String body;
        public String detail;

        public ParsedRecord(String header, String body, String detail, String tag) {
            this.header = header;
            this.body = body;
            this.detail = detail;
            this.tag = tag;
        }
    }

    /**
     * Expects header===body===tag===detail; any other part count keeps the whole trimmed text as
     * detail.
     */
    public ParsedRecord parse(String sp1) {
        String history = sp1.trim();
        String tag;
        String header;
        String body;
        String detail;
        // Trailing empty parts are dropped, so "a===b===c===" yields three parts and falls back.
        String[] split = history.split("===");
        if (4 == split.length) {
            header = split[0];
            body = split[1];
            tag = split[2];
            detail = split[3];
        } else {
            header = AppUtils2.appConfig.versionCode + "";
            body = AppUtils2.appConfig.versionName;
            tag = "";
            detail = history;
        }
        ParsedRecord parsedRecord = new ParsedRecord(header, body, detail, tag);
        return parsedRecord;
    }

    public abstract boolean store(String sp2, String s) throws Exception;

    public abstract boolean shouldTrigger(long time, int mark);
}

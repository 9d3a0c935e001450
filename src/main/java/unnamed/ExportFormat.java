/*
 * Pairs each format with its file suffix, which toString returns; ZIP prints ".zip".
 */
package unnamed;

/**
 * 带文件后缀的格式
 */
public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String suffix;

    ExportFormat(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String toString() {
        return suffix;
    }
}

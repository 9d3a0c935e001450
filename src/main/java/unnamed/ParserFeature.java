package unnamed;

/**
 * JSON 解析特性
 */
public enum ParserFeature {
    /**
     * 是否自动关闭输入源.
     */
    AutoCloseSource,

    /**
     * 是否允许使用 / * ... * / 注释.
     */
    AllowComment,

    /**
     * 是否允许字段名不加引号.
     */
    AllowUnQuotedFieldNames,

    /**
     * 解析单引号表现的字符串.
     */
    AllowSingleQuotes,

    /**
     * 解析时键的字符串是否执行了 {@link String#intern()}
     */
    InternFieldNames,

    /**
     * 反序列化时，是否识别iso8601日期格式.
     */
    AllowISO8601DateFormat,

    /**
     * 是否允许对象的值后面多出的逗号.
     */
    AllowArbitraryCommas,

    /**
     * json中所有浮点类型的数字解析为BigDecimal.
     */
    UseBigDecimal,

    /**
     * 忽略未匹配的字段.
     */
    IgnoreNotMatch,

    /**
     * 是否对字段排序以加快匹配.
     */
    SortFeidFastMatch,

    /**
     * 禁用ASM功能.
     */
    DisableASM,

    /**
     * 禁用循环引用检测功能.
     */
    DisableCircularReferenceDetect,

    /**
     * 不忽略字符串类型字段为null的值，转换成空字符串
     */
    InitStringFieldAsEmpty;

    // 该特性对应的位掩码
    public final int mask;

    /**
     * One bit per constant, taken from its declaration order. AllowComment (ordinal 1) gets 2, and
     * InitStringFieldAsEmpty (ordinal 12) gets 4096. An int holds at most 31 such flags.
     */
    ParserFeature() {
        mask = (1 << ordinal());
    }
}

/*
 * Null checks for file actions, each passing the parameter names as labels to
 * ParamChecks.checkNotNull.
 */
package unnamed;

/**
 * 每个方法只检查参数不为空。
 */
public class FileNameValidator {

    /**
     * Every method checks fileName before appName, so when both are missing the fileName check
     * runs first; the five methods share identical bodies and differ only in the action they are
     * named for.
     */
    public void checkShareArgs(String fileName, String appName){
        ParamChecks.checkNotNull(fileName,"fileName");
        ParamChecks.checkNotNull(appName,"appName");
    }
    public void checkSaveArgs(String fileName, String appName){
        ParamChecks.checkNotNull(fileName,"fileName");
        ParamChecks.checkNotNull(appName,"appName");
    }
    public void checkOpenArgs(String fileName, String appName) {
        ParamChecks.checkNotNull(fileName, "fileName");
        ParamChecks.checkNotNull(appName, "appName");
    }
    public void checkDeleteArgs(String fileName, String appName) {
        ParamChecks.checkNotNull(fileName, "fileName");
        ParamChecks.checkNotNull(appName, "appName");
    }
    public void checkRenameArgs(String fileName, String appName) {
        ParamChecks.checkNotNull(fileName, "fileName");
        ParamChecks.checkNotNull(appName, "appName");
    }
}

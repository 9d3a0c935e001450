/*
 * Builds a browser-style title bar from the lx_web_title layout. It wires up an address input,
 * clear button, favicon, action button and progress bar. Each listener it creates is given this
 * instance and so shares its fields. normalizeUrl turns typed text into a loadable URL. resetInput
 * puts the stored address back into the input, drops focus and hides the soft keyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lx.sdk.R;

import java.util.regex.Pattern;

public class WebTitleBar {
    public String title = "";
    public String address = "";
    
    public View rootView;
    
    public EditText urlInput;
    
    public ImageView clearButton;
    
    public ImageView favicon;
    
    public TextView actionButton;
    
    public ProgressBar progressBar;
    
    public WebView webView;
    
    public Context context;
    
    public int loadState = 0;
    
    public boolean editing = false;
    
    public WebTitleBar(Context context) {
        this.context = context;

        // 加载布局文件
        this.rootView = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.lx_web_title, null);

        // 初始化输入框并设置触摸监听
        this.urlInput = (EditText) this.rootView.findViewById(R.id.web_inputer);
        this.urlInput.setOnTouchListener(new EditTextTouchListener(this));

       // 设置按键监听
        this.urlInput.setOnKeyListener(new SearchKeyListener(this));

       // 初始化清除按钮
        this.clearButton = (ImageView) this.rootView.findViewById(R.id.h5_address_clr);
        this.clearButton.setOnClickListener(new ClearClickListener(this));

       // 初始化网站图标
        this.favicon = (ImageView) this.rootView.findViewById(R.id.web_title_favicon);

       // 初始化操作按钮
        this.actionButton = (TextView) this.rootView.findViewById(R.id.h5_title_action);
        this.actionButton.setOnClickListener(new ActionClickListener(this));

       // 初始化进度条
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress);
    }
    
    public static String normalizeUrl(WebTitleBar titleBar, String urlStr) {
        String cleanUrl = Pattern.compile("[\u4e00-\u9fa5]").matcher(urlStr).replaceAll(""); // 移除所有中文字符

        // 确保URL以www开头并且格式正确(除去一些特殊情况)
        if (cleanUrl.startsWith("www")
                && !urlStr.startsWith("wwwcom")
                && !urlStr.startsWith("wwwcn")
                && !urlStr.startsWith("wwwnet")
                && !urlStr.startsWith("wwworg")
                && !cleanUrl.startsWith("www.")) {

            // 处理.com域名，将"www"改为"www."
            if (cleanUrl.endsWith("com")) {
                StringBuilder sb = new StringBuilder(urlStr);
                sb.replace(0, 3, "www."); // 将www替换为www.
                urlStr = sb.toString();
                // The lookahead matches only the last "com", so an earlier "com" in the name is
                // kept as it is.
                urlStr = urlStr.replaceFirst("com(?!.*com)", ".com");

            } else {
                if (cleanUrl.endsWith("cn")) {  // 处理.cn域名
                    StringBuilder sb = new StringBuilder(urlStr);
                    sb.replace(0, 3, "www.");
                    urlStr = sb.toString();
                    urlStr = urlStr.replaceFirst("cn(?!.*cn)", ".cn");

                } else if (cleanUrl.endsWith("net")) { // 处理.net域名
                    StringBuilder sb = new StringBuilder(urlStr);
                    sb.replace(0, 3, "www.");
                    urlStr = sb.toString();
                    urlStr = urlStr.replaceFirst("net(?!.*net)", ".net");

                } else if (cleanUrl.endsWith("org")) {// 处理.org域名
                    StringBuilder sb = new StringBuilder(urlStr);
                    sb.replace(0, 3, "www.");
                    urlStr = sb.toString();
                    urlStr = urlStr.replaceFirst("org(?!.*org)", ".org");
                }
            }
        }

        // 如果URL不是以http开头，则添加http://前缀
        if (!urlStr.startsWith("http")) {
            urlStr = "http://" + urlStr;
        }
        
        return urlStr;

    }
    
    /**
     * Discards anything typed and shows the stored address again.
     */
    public final void resetInput() {
        // 重置输入框内容为当前地址
        this.urlInput.setText(this.address);
        this.urlInput.clearFocus();
        // With touch focus turned off, a tap cannot focus the field again until something
        // re-enables it.
        this.urlInput.setFocusableInTouchMode(false);

       // 强制隐藏键盘
        Context ctx = this.context;
        // If the context is not an Activity, the exception is caught and the
        // keyboard state is left as it is.
        try {
           // 获取输入法管理器并隐藏软键盘
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding is tried only while the input method is active, and it is given the input's
            // window token.
            if (imm.isActive()) {
                Activity activity = (Activity) ctx;
                imm.hideSoftInputFromWindow(this.urlInput.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    
}

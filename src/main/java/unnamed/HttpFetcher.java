/*
 * Opens a plain GET connection to the given URL, connects it, and hands the live connection to
 * Lottie's fetch result; a malformed URL or a failed connect surfaces as IOException.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.airbnb.lottie.network.DefaultLottieFetchResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {

    @NonNull
    public DefaultLottieFetchResult openHttp(@NonNull String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new DefaultLottieFetchResult(connection);
    }

}

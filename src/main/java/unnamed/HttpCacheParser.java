/*
 * Builds a cache entry from HTTP response headers. parseCacheEntry reads Cache-Control, Date,
 * Expires, Last-Modified and ETag. It parses the date headers with parseDate, which uses a
 * per-thread GMT formatter from getDateFormat. The expiry it stores is an absolute local time, and
 * a response with no freshness data and no ETag gets no entry.
 */
package unnamed;

import anet.channel.util.HttpHelper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class HttpCacheParser {

    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps its own instance here.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();

    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /**
     * The whole string must be consumed. Returns 0 for an empty string, for text the pattern
     * cannot parse, or when characters remain after the parsed date. Null input throws.
     */
    public static long parseDate(String s) {
        if (s.length() == 0) {
            return 0;
        }
        try {
            ParsePosition parsePosition = new ParsePosition(0);
            Date date = getDateFormat().parse(s, parsePosition);
            if (parsePosition.getIndex() == s.length()) {
                return date.getTime();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static CacheStore.CacheEntry parseCacheEntry(Map<String, List<String>> headers) {
        long expiresTs = 0;
        long softExpiresTs = 0;
        long serverDate = 0;
        long lastModified = 0;

        boolean hasCacheControl = false;

        long maxAge = 0;

        long now = System.currentTimeMillis();

        // Cache-Control
        String headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            // no-store returns null at once. no-cache forces max-age to 0 and stops the scan,
            // ignoring later tokens. A malformed max-age value is skipped and keeps the previous
            // maxAge.
            String[] pieces = headerValue.split(",");
            for (int i = 0; i < pieces.length; i++) {
                String token = pieces[i].trim();
                if (token.equals("no-store")) {
                    return null;
                } else if (token.equals("no-cache")) {
                    maxAge = 0;
                    break;
                } else if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }

        // Date
        headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Date");
        if (headerValue != null) {
            serverDate = parseDate(headerValue);
        }

        // Expires
        headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Expires");
        if (headerValue != null) {
            expiresTs = parseDate(headerValue);
        }

        // Last-Modified
        headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Last-Modified");
        if (headerValue != null) {
            lastModified = parseDate(headerValue);
        }

        // ETag
        String etag = HttpHelper.getSingleHeaderFieldByKey(headers, "ETag");

        // Cache-Control wins even without max-age, which gives now, while "max-age=60" gives now +
        // 60000 ms. Otherwise the gap from Date to Expires is added to now: Expires 300 s after
        // Date gives now + 300000. With only Last-Modified, the entry expires at once.
        if (hasCacheControl) {
            softExpiresTs = now + maxAge * 1000;
        } else if (serverDate > 0 && expiresTs >= serverDate) {
            softExpiresTs = now + (expiresTs - serverDate);
        } else if (lastModified > 0) {
            softExpiresTs = now;
        }

        // Returns null when nothing set an expiry and there is no ETag to revalidate with.
        if (softExpiresTs == 0 && etag == null) {
            return null;
        }

        CacheStore.CacheEntry entry = new CacheStore.CacheEntry();
        entry.etag = etag;
        entry.expiresAt = softExpiresTs;
        // createdAt holds the Last-Modified time, or 0 when it is absent or cannot be parsed.
        entry.createdAt = lastModified;
        entry.responseHeaders = headers;

        return entry;
    }

    /**
     * Builds this thread's formatter on first use, with the GMT date layout and US month and day
     * names.
     */
    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat formatter = dateFormatCache.get();
        if (formatter == null) {
            formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            formatter.setTimeZone(GMT);
            dateFormatCache.set(formatter);
        }
        return formatter;
    }

}

package zenletra.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ByteArrayHolder;
import unnamed.ProtoParseException;
import unnamed.ProtoReader;
import unnamed.ProtoWriter;

/**
 * Messages of the cloud query that names the app folders found on storage.
 */
public class CloudProto {

    static byte[] encode(Message message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ProtoWriter writer = new ProtoWriter(bytes, new byte[256]);
        message.writeTo(writer);
        writer.flush();
        return bytes.toByteArray();
    }

    public interface Message {
        boolean writeTo(ProtoWriter out) throws IOException;
    }

    /** A folder name to translate. */
    public static class AppItem implements Message {
        public String name;

        public AppItem(String name) {
            this.name = name;
        }

        @Override
        public boolean writeTo(ProtoWriter out) throws IOException {
            out.writeString(1, name);
            return true;
        }
    }

    /** The answer for one folder: the readable name. */
    public static class AppResult {
        public String name;
        public String value;

        public void readFrom(ProtoReader in) throws ProtoParseException {
            int tag;
            while ((tag = in.readTag()) != 0) {
                if (tag >>> 3 == 1) {
                    name = in.readString();
                } else if (tag >>> 3 == 2) {
                    value = in.readString();
                } else {
                    in.skipField(tag);
                }
            }
        }
    }

    public static class HeaderOptions implements Message {
        public int mode;
        public int level;
        public int count;

        @Override
        public boolean writeTo(ProtoWriter out) throws IOException {
            out.writeInt32(1, mode);
            out.writeInt32(2, level);
            out.writeInt32(3, count);
            return true;
        }
    }

    public static class RequestHeader implements Message {
        public int productId;
        public int apiVersion;
        public int clientId;
        public String deviceId;
        public String brand;
        public String model;
        public String osVersion;
        public String romVersion;
        public String language;
        public String host;
        public String version;
        public int region;
        public int reserved;
        public String extra;
        public ByteArrayHolder signature;
        public String tag;
        public HeaderOptions options;

        @Override
        public boolean writeTo(ProtoWriter out) throws IOException {
            out.writeInt32(1, productId);
            out.writeInt32(2, apiVersion);
            out.writeInt32(3, clientId);
            out.writeString(4, deviceId);
            out.writeString(5, brand);
            out.writeString(6, model);
            out.writeString(7, osVersion);
            out.writeString(8, romVersion);
            out.writeString(9, language);
            out.writeString(10, host);
            out.writeString(11, version);
            out.writeInt32(12, region);
            out.writeInt32(13, reserved);
            out.writeString(14, extra);
            if (signature != null && signature.size() > 0) {
                out.writeBytes(15, signature.bytes);
            }
            out.writeString(16, tag);
            if (options != null) {
                out.writeBytes(17, encode(options));
            }
            return true;
        }
    }

    public static class QueryBody implements Message {
        public List<AppItem> apps;
        public List<CategoryConfig.Entry> categories;

        @Override
        public boolean writeTo(ProtoWriter out) throws IOException {
            if (apps != null) {
                for (AppItem app : apps) {
                    out.writeBytes(1, encode(app));
                }
            }
            if (categories != null) {
                for (CategoryConfig.Entry entry : categories) {
                    out.writeInt32(2, entry.id);
                }
            }
            return true;
        }
    }

    public static class QueryRequest implements Message {
        public RequestHeader header;
        public QueryBody body;

        @Override
        public boolean writeTo(ProtoWriter out) throws IOException {
            if (header == null || body == null) {
                return false;
            }
            out.writeBytes(1, encode(header));
            out.writeBytes(2, encode(body));
            return true;
        }
    }

    public static class Status {
        public Integer code;
    }

    public static class ResponseBody {
        public List<AppResult> results = new ArrayList<>();
    }

    public static class QueryResponse {
        public Status status;
        public ResponseBody body;

        /** Reads the whole input; with strict set an unknown field fails the read. */
        public boolean readFrom(ProtoReader in, boolean strict) throws ProtoParseException {
            int tag;
            while ((tag = in.readTag()) != 0) {
                int field = tag >>> 3;
                if (field == 1) {
                    byte[] bytes = in.readBytes();
                    ProtoReader inner = new ProtoReader(bytes, 0, bytes.length);
                    status = new Status();
                    int t;
                    while ((t = inner.readTag()) != 0) {
                        if (t >>> 3 == 1) {
                            status.code = (int) inner.readVarint();
                        } else {
                            inner.skipField(t);
                        }
                    }
                } else if (field == 2) {
                    byte[] bytes = in.readBytes();
                    ProtoReader inner = new ProtoReader(bytes, 0, bytes.length);
                    body = new ResponseBody();
                    int t;
                    while ((t = inner.readTag()) != 0) {
                        if (t >>> 3 == 1) {
                            byte[] item = inner.readBytes();
                            AppResult result = new AppResult();
                            result.readFrom(new ProtoReader(item, 0, item.length));
                            body.results.add(result);
                        } else {
                            inner.skipField(t);
                        }
                    }
                } else if (strict) {
                    return false;
                } else {
                    in.skipField(tag);
                }
            }
            return true;
        }
    }
}

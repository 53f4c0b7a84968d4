package info.garnolin.dispatch.url;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestPath
{

    private URL url = null;

    public List segments = null;

    public RequestPath(URL url)
    {
        this.url = url;
        // The path is split before each segment is decoded, so an encoded slash (%2F) stays inside
        // its segment. Arrays.asList gives a fixed-size list; split drops trailing empty strings,
        // but an empty path still gives one empty segment.
        String[] parts = url.getPath().replaceFirst("^/", "").split("/");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
        }
        segments = Arrays.asList(parts);
    }

    public final String getDecodedPath()
    {
        String decodedResult = "";
        String encodedPath = url.getPath();

        // The leading slash is stripped, e.g. "/img/a.png" gives "img/a.png"; the segments are split
        // from the path before decoding, in the constructor.
        if (encodedPath.startsWith("/")) {
            encodedPath = encodedPath.substring(1);
        }
        try {
            decodedResult = URLDecoder.decode(encodedPath, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            // Fallback uses the platform default charset.
            decodedResult = URLDecoder.decode(encodedPath);
        }
        return decodedResult;
    }

    public final String getResource()
    {
        int index = segments.size() - 1;
        if (index < 0) {
            return null;
        }
        return (String) segments.get(index);
    }

    public final String getCategory()
    {
        int index = segments.size() - 2;
        if (index < 0) {
            return null;
        }
        return (String) segments.get(index);
    }

    public final Map getQueryParams()
    {
        Map params = new HashMap();

        String query = url.getQuery();
        if (query == null) {
            return params;
        }

        for (String pair : query.split("&")) {
            // A pair without "=" maps to null; values stay percent-encoded and a repeated key
            // keeps its last value.
            String[] pairList = pair.split("=");
            String value = null;
            if (pairList.length > 1) {
                value = pairList[1];
            }
            params.put(pairList[0], value);
        }

        return params;
    }
}

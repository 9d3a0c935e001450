/*
 * An HttpRequest that sets its method to GET and returns the url it was built with.
 */
package unnamed;

public class GetRequest extends HttpRequest {

	public String url;

	public GetRequest(String url) {
		method = "GET";
		this.url = url;
	}

	@Override
	public String getUrl() {
		return url;
	}
}

/*
 * A plain mutable holder for one URL string, with no checks on what is set.
 */
package unnamed;

/**
 * The web dialog's URL. getUrl returns null until setUrl is called.
 */
public class UrlHolder {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

package unnamed;

/**
 * Dialog title holder. getTitle returns null until setTitle is called.
 */
public class TitleHolder {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

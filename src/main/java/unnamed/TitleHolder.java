package unnamed;

/**
 * Dialog title holder. getTitle returns null until setTitle is called.
 */
public class TitleHolder {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

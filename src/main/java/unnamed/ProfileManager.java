/*
 * Runs the profile screen as a state. showProfile enters the state and asks the hall connection
 * for a player's info; when onUserUpdated fires, the panel is built or refreshed from either
 * GamePlayerInfo.player or UserInfo2.user, picked by the isOther flag. On the user's own profile
 * the nickname field and save button are shown. Saving writes the trimmed nickname into
 * UserInfo2.user and sends the modify request, and a successful modify posts 65538. Leaving the
 * state removes the panel, and getReturnId hands back the screen that was current on entry.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;

import java.util.List;

/**
 * Profile module (0x270000): asks the hall server for a player's info and shows the profile panel
 * when the answer updates the user data (65538). The own profile can change its nickname.
 */
public class ProfileManager extends BaseFragment {
	private static ProfileManager instance;
	/**
	 * The screen id captured in onEnter, which getReturnId returns.
	 */
	private int returnId;
	private boolean isOther;

	public static ProfileManager getInstance() {
		if (instance == null) {
			instance = new ProfileManager();
		}
		return instance;
	}

	/** isOther: the player is not the user, so the answer lands in GamePlayerInfo.player. */
	public void showProfile(String userId, boolean isOther) {
		// Stored before start and the request so that onUserUpdated, which handles the reply,
		// already knows which record to read and whether to hide editing.
		this.isOther = isOther;
		start();
		HallCommonSocketConn.getInstance().sendPlayerInfoReq(userId, isOther);
	}

	public void onModifyInfoSuccess() {
		EventBus.getInstance().post(65538);
	}

	public void onModifyInfoFailed() {
		Toast.makeText(OGWorld.instance, "修改昵称失败", Toast.LENGTH_SHORT).show();
	}

	private void saveNickName() {
		// Reads the edit box directly. Trimming means a nickname made only of spaces counts as
		// empty and is refused with a toast.
		String nick = ((EditText) OGWorld.instance.findViewById(R.id.profile_nick_edit)).getText().toString().trim();
		if (nick.length() == 0) {
			Toast.makeText(OGWorld.instance, "昵称不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// sendModifyPlayerInfoReq takes no arguments, so the new nickname has to be in
		// UserInfo2.user before it is called.
		UserInfo2.user.customNickName = nick;
		HallCommonSocketConn.getInstance().sendModifyPlayerInfoReq();
	}

	private void showPanel(String nick, long coin, long bean, boolean vip, String level, String title, String winRate,
			int total, String wins, int losses, List<AchieveData> achievements) {
		// The panel is inflated and its buttons wired only when it is not already in the view
		// tree. Later updates then just refresh the text without stacking panels or listeners.
		if (AppUtils.findViewIndex(R.id.profile_panel) == -1) {
			LayoutInflater.from(OGWorld.instance.appContext).inflate(R.layout.profile_panel, OGWorld.instance.uiLayer);
			OGWorld.instance.findViewById(R.id.profile_close).setOnClickListener(v -> finish());
			OGWorld.instance.findViewById(R.id.profile_save).setOnClickListener(v -> saveNickName());
		}
		// The edit box and save button are hidden for another player's profile and shown for the
		// user's own.
		int edit = isOther ? View.GONE : View.VISIBLE;
		OGWorld.instance.findViewById(R.id.profile_nick_edit).setVisibility(edit);
		OGWorld.instance.findViewById(R.id.profile_save).setVisibility(edit);
		StringBuilder text = new StringBuilder();
		text.append("昵称：").append(nick).append("\n金币：").append(coin).append("\n金豆：").append(bean)
				.append("\n会员：").append(vip ? "是" : "否").append("\n等级：").append(level).append("\n称号：").append(title)
				.append("\n胜率：").append(winRate).append("\n总局数：").append(total).append("\n战绩：").append(wins)
				.append(' ').append(losses).append("负");
		// A null achievement list is treated as empty. Each achievement adds one line with its
		// multiple, its overall wins and its consecutive wins.
		for (AchieveData a : achievements == null ? java.util.Collections.<AchieveData>emptyList() : achievements) {
			text.append("\n成就：").append(a.multiple).append("倍 ").append(a.overallWin).append("胜 ")
					.append(a.consecutiveWin).append("连胜");
		}
		((TextView) OGWorld.instance.findViewById(R.id.profile_info)).setText(text);
	}

	@Override
	public void onUserUpdated() {
		if (isOther) {
			GamePlayerInfo p = GamePlayerInfo.player;
			showPanel(p.nickName, p.coin, p.bean, p.vip, p.levelName, p.levelTitle, p.winRate, p.totalCount,
					p.winCountText, p.loseCount, p.achievements);
		} else {
			UserInfo2.Record u = UserInfo2.user;
			showPanel(u.nickName, u.coin, u.bean, u.vip, u.levelName, u.levelTitle, u.winRate, u.totalCount,
					u.winCountText, u.loseCount, u.achievements);
		}
	}

	@Override
	public void onEvent(Message2 msg) {
	}

	@Override
	protected void onEnter() {
		// Remembers the screen in front when this one opens, so leaving can go back to it.
		returnId = AppConfig.getCurrentScreen();
	}

	@Override
	protected void onExit() {
		AppUtils.removeViewById(R.id.profile_panel);
	}

	@Override
	public int getStateId() {
		return 2555904;
	}

	@Override
	public int getReturnId() {
		return returnId;
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}

/*
 * Fills a player info card from GameState and places it according to the player's side. show
 * inflates the layout once and then calls refreshInfo, which finds the player that
 * GameState.indexOfPlayer returns for mode. refreshInfo then sets the card's margins, status
 * background and text fields, and starts a download of the player's image. The download reports
 * through setDrawable, which keeps the drawable and sends message 4 to OGWorld's event handler.
 * applyBackground puts the kept drawable on the status view. A click on the root sends message 5.
 */
package unnamed;

import com.elteria.hbydmmr.R;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elteria.hbydmmr.OGWorld;

public class InfoPanel implements HeadImageListener
{
	/**
	 * Key passed to GameState.indexOfPlayer to choose which player the card shows.
	 */
	protected int mode;
	/**
	 * Looked up once and then reused. applyBackground needs it, and refreshInfo assigns it before
	 * it starts the image download.
	 */
	private TextView statusView;
	/**
	 * Drawable delivered by setDrawable; it stays null until a download reports a result.
	 */
	private Drawable backgroundDrawable;
	
	/**刷新信息*/
	private void refreshInfo()
	{
		PlayerInfo player = null;
		// When no player is found, the method returns before touching any view, so a freshly
		// inflated card keeps its layout defaults.
		if(GameState.getInstance().indexOfPlayer(mode)!=-1)
		{
			player = (PlayerInfo) GameState.getInstance().getPlayers().get(GameState.getInstance().indexOfPlayer(mode));
		}
		else
		{
			return;
		}
		
		RelativeLayout root = (RelativeLayout)OGWorld.instance.findViewById(R.id.infopanel_core);
		//判断方位，设置位置
		int side = player.getSide();
		
		RelativeLayout.LayoutParams pramas = (android.widget.RelativeLayout.LayoutParams) root.getLayoutParams();
		// Sides 0 and 1 sit at the left, 120 pixels apart vertically. Side 2 is placed from the
		// right edge: with longerSide 800 and width 300, leftMargin is 800 − 300 − 90 = 410. This
		// treats width as a pixel count, so it needs a fixed width in the layout. Other side
		// values keep the margins the layout already has.
		switch(side)
		{
		case 0:
			pramas.leftMargin=90;
			pramas.topMargin=20;
			break;
		case 1:
			pramas.leftMargin=90;
			pramas.topMargin=140;
			break;
		case 2:
			pramas.leftMargin=OGWorld.longerSide-pramas.width-90;
			pramas.rightMargin=90;
			pramas.topMargin=20;
			break;
		}
		root.setLayoutParams(pramas);
		
		// Scaling runs on every refresh, after the margins above have been set.
		if(OGWorld.needsScaling)
		{
			AppUtils.scaleView(root);
		}
		
		if(statusView==null)
		{
			statusView = (TextView)OGWorld.instance.findViewById(R.id.infopanel_status);
		}
		
		if(player.isReady) {
			statusView.setBackgroundResource(R.drawable.um_hurrygetready);
		}else {
			statusView.setBackgroundResource(R.drawable.um_waitingfor_timehurry);
		}
		
		/*****************读取头像************************/
		String mark = player.getMark();
		Logger.debug("____________________________"+mark+"===================");
		// A null mark or a one-character mark skips image loading. A longer mark is queued on
		// ImageLoader and also fetched by ImageDownloadTask, with this panel passed as its
		// HeadImageListener.
		if(mark!=null)
		{
			if(mark.length() > 1)
			{
				ImageTask task = new ImageTask();
				task.scaleType=2;
				task.url=mark;
				task.enabled=true;
				ImageLoader.getInstance().addTask(task);
				
				new ImageDownloadTask(this).start(task.url);
			}
		}
		
		TextView title_text = (TextView)OGWorld.instance.findViewById(R.id.infopanel_text_title);
		
		TextView info_title_value = (TextView)OGWorld.instance.findViewById(R.id.infopanel_title);
		
		// Only streak value 2 switches the title to the infopanel_text colour list; other values
		// leave the title colour untouched.
		if(player.getStreak()==2)
		{
			ColorStateList colorStateList = OGWorld.instance.getBaseContext().getResources().getColorStateList(R.color.infopanel_text);
			if(colorStateList!=null) 
			{
				info_title_value.setTextColor(colorStateList);
			}
		}
		info_title_value.setText(AppUtils.ellipsize(24, player.getTitle(), "..."));
		
		
		TextView name_text = (TextView)OGWorld.instance.findViewById(R.id.infopanel_text_nick);
		
		TextView info_name_value = (TextView)OGWorld.instance.findViewById(R.id.infopanel_nick);
		info_name_value.setText(player.getName());
		

		TextView chipCountText = (TextView)OGWorld.instance.findViewById(R.id.infopanel_text_bestscore);
		TextView info_bestscore_value = (TextView)OGWorld.instance.findViewById(R.id.infopanel_bestscore);
		info_bestscore_value.setText(String.valueOf(player.getBestScore()));
		
		
		TextView sign_text = (TextView)OGWorld.instance.findViewById(R.id.infopanel_text_avatar);
		TextView info_avatar_value = (TextView)OGWorld.instance.findViewById(R.id.infopanel_avatar);
		info_avatar_value.setText(player.getAvatar());
		

		TextView url_text = (TextView)OGWorld.instance.findViewById(R.id.infopanel_text_url);
		TextView info_url_value = (TextView)OGWorld.instance.findViewById(R.id.infopanel_url);
		info_url_value.setText(player.getUrl());
		

		TextView winrate_text = (TextView)OGWorld.instance.findViewById(R.id.infopanel_text_winrate);
		TextView info_winrate_value = (TextView)OGWorld.instance.findViewById(R.id.infopanel_winrate);
		info_winrate_value.setText(player.getWinRate());
		

		TextView total_credit_text = (TextView)OGWorld.instance.findViewById(R.id.infopanel_text_credit);
		TextView totalCreditText = (TextView)OGWorld.instance.findViewById(R.id.infopanel_credit);
		totalCreditText.setText(String.valueOf(player.getTotalGold()));
		

		TextView total_games_text = (TextView)OGWorld.instance.findViewById(R.id.infopanel_text_games);
		TextView totalRaceText = (TextView)OGWorld.instance.findViewById(R.id.infopanel_games);
		totalRaceText.setText(String.valueOf(player.getTotalGames()));
		
		
		// scaling
		RelativeLayout infopanel_bg = (RelativeLayout)OGWorld.instance.findViewById(R.id.infopanel_bg);
		if(OGWorld.needsScaling)
		{
			AppUtils.scaleView(statusView);
			AppUtils.scaleView(infopanel_bg);
			AppUtils.scaleView(title_text);
			AppUtils.scaleView(info_title_value);
			AppUtils.scaleView(name_text);
			AppUtils.scaleView(info_name_value);
			AppUtils.scaleView(chipCountText);
			AppUtils.scaleView(info_bestscore_value);
			AppUtils.scaleView(sign_text);
			AppUtils.scaleView(info_avatar_value);
			AppUtils.scaleView(url_text);
			AppUtils.scaleView(info_url_value);
			AppUtils.scaleView(winrate_text);
			AppUtils.scaleView(info_winrate_value);
			AppUtils.scaleView(total_credit_text);
			AppUtils.scaleView(totalCreditText);
			AppUtils.scaleView(total_games_text);
			AppUtils.scaleView(totalRaceText);
		}
	}
	
	public void show()
	{
		// Inflation and refresh happen only when infopanel_root is absent, so calling show while
		// the card is open changes nothing. refreshInfo must follow inflate because it finds its
		// views by id.
		if(AppUtils.findViewIndex(R.id.infopanel_root)==-1)
		{
			LayoutInflater inflater = LayoutInflater.from(OGWorld.instance.appContext);
			inflater.inflate(R.layout.infopanel_layout, OGWorld.instance.uiLayer);
			refreshInfo();	
			
			RelativeLayout rr = (RelativeLayout)OGWorld.instance.findViewById(R.id.infopanel_root);
			rr.setOnClickListener(new InfoPanelClickListener(this));
			
			if(OGWorld.needsScaling)
			{
				AppUtils.scaleView((RelativeLayout)OGWorld.instance.findViewById(R.id.gamerbrief_bg));
				AppUtils.scaleView((RelativeLayout)OGWorld.instance.findViewById(R.id.gamerbrief_top));
			}
		}
	}
	
	@Override
	public void setDrawable(String url,ImageTask task)
	{
		
		// A null task is ignored. Otherwise the result is cast to Drawable and kept, and message 4
		// is sent instead of updating the view here.
		if(task!=null)
		{
			backgroundDrawable = (Drawable) task.result;
			
			
			Message msg = new Message();
			msg.what = 4;
			OGWorld.instance.eventHandler.sendMessage(msg);
		}
		
	}
	
	public void applyBackground()
	{
		// Does nothing until a drawable has arrived through setDrawable.
		if(backgroundDrawable!=null)
		{
			statusView.setBackgroundDrawable(backgroundDrawable);
		}
	}
}

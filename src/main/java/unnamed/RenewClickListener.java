/*
 * Submit-button handler. It logs an analytics renewal event for existing VIPs. When free VIP is
 * enabled but no free claims remain, it shows a limit prompt; otherwise it hides the panel and
 * starts payment with the panel's current productId and sdkPackageId.
 */
package unnamed;

import android.view.View;

import com.elteria.hbydmmr.OGWorld;
import com.elteria.hbydmmr.R;
import com.umeng.analytics.MobclickAgent;

class RenewClickListener implements View.OnClickListener {
	final VipProductPanel owner;

	RenewClickListener(VipProductPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(UserInfo2.isVip())
		{
			//统计会员续订
			MobclickAgent.onEvent(OGWorld.instance, "UMENG_RENEW_VIP");
		}
		if(AppUtils.isFreeVipEnabled()){
			if(MainState.getInstance().getResult().getFreeVipNum() == 0){
				MessageBoxManager.getInstance().enqueueMessageBoxDefault("提示", OGWorld.instance.getString(R.string.str_vip_limit_prompt), 
						0, 0, "确定", 2424840, "none", -1, "取消", 2424835, false, -1);
			}else{
				owner.hideContainer();
				owner.requestPayment(owner.productId, owner.sdkPackageId);
			}
		}else{
			owner.hideContainer();
			owner.requestPayment(owner.productId, owner.sdkPackageId);
		}
	}

}

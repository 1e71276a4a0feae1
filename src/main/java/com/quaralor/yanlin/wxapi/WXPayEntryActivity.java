/*
 * Receives the result of a WeChat Open SDK payment and decides where the app goes next. onCreate
 * and onNewIntent pass each incoming intent to IWXAPI.handleIntent, which calls back onReq or
 * onResp on this activity. onResp reads the shared static fields MyApplication.WeiX and
 * MyApplication.wxOrderId. It uses them to pick which screens to open, refresh or close through
 * their static ctx references, and then finishes.
 */
package com.quaralor.yanlin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.activity.order.OrderDetailActivity;
import com.quaralor.yanlin.health.activity.order.ShopOrderActivity;
import com.quaralor.yanlin.health.activity.setting.ContractActivity;
import com.quaralor.yanlin.health.activity.setting.ContractYwyActivity;
import com.quaralor.yanlin.health.activity.setting.ExamineActivity;
import com.quaralor.yanlin.health.activity.setting.MoneyListNewActivity;
import com.quaralor.yanlin.health.activity.setting.RechargeActivity;
import com.quaralor.yanlin.health.activity.shop.ShopDetailActivity;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.health.fragment.MeFragment;
import com.quaralor.yanlin.view.BrowserActivity;
import com.quaralor.yanlin.view.YwyBrowserActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	// IWXAPI 是第三方app和微信通信的openApi接口
	private IWXAPI api;
	public static final String WX_APPID = "YOUR_WX_APPID";

	LocalBroadcastManager mLocalBroadcastManager;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		// The api must exist before handleIntent is called, and onNewIntent reuses this same
		// instance, so onCreate has to run first.
		api = WXAPIFactory.createWXAPI(this,WX_APPID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery, and handleIntent then
		// dispatches that intent to onReq or onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Any request, as opposed to a response, closes the screen and shows a failure toast.
		finish();
		Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println("_________________________:"+resp.getType());
		System.out.println("_________________________:"+resp.errStr+"___"+resp.errCode);

		// Only responses of type 5 reach the branches below; any other type falls straight through
		// to the final finish.
		if(resp.getType()== 5){

			// errCode 0 takes the success path, -2 takes the cancel path, and any other code shows
			// a failure toast.
			if(resp.errCode == 0){

				try {

					// WeiX selects the follow-up. "0" opens the order detail with type 2 and
					// closes the shop order and shop detail screens. "1" refreshes the balance
					// views and closes recharge. "2" opens ExamineActivity and closes the browser
					// and contract screens. Any other value does nothing besides finishing.
					if("0".equals(MyApplication.WeiX)){
						Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_LONG).show();
						EventBus.getDefault().post(new MsgEvent(5));
						try {
							Intent intent = new Intent(MyApplication.getmContext(),OrderDetailActivity.class);
							intent.putExtra("id",MyApplication.wxOrderId);
							intent.putExtra("type",2);
							startActivity(intent);
						}catch (Exception e){e.printStackTrace();}
						// Each step has its own try/catch, so an absent static ctx or a failed
						// call does not stop the steps after it.
						try {ShopOrderActivity.ctx.finish();}catch (Exception e){e.printStackTrace();}
						try {ShopDetailActivity.ctx.finish();}catch (Exception e){e.printStackTrace();}
					}else if("1".equals(MyApplication.WeiX)){
						Toast.makeText(WXPayEntryActivity.this, "充值成功", Toast.LENGTH_LONG).show();
						EventBus.getDefault().post(new MsgEvent(5));
						try {MoneyListNewActivity.ctx.loadMsg();}catch (Exception e){e.printStackTrace();}
						try {MeFragment.ctx.loadMsg();}catch (Exception e){e.printStackTrace();}
						try {RechargeActivity.ctx.finish();}catch (Exception e){e.printStackTrace();}
					}else if("2".equals(MyApplication.WeiX)){
						try {
							startActivity(new Intent(WXPayEntryActivity.this,ExamineActivity.class));
						}catch (Exception e){e.printStackTrace();}
						try {MeFragment.ctx.loadMsg();}catch (Exception e){e.printStackTrace();}
						try {BrowserActivity.ctx.finish();}catch (Exception e){e.printStackTrace();}
						try {YwyBrowserActivity.ctx.finish();}catch (Exception e){e.printStackTrace();}

						try {ContractActivity.ctx.finish();}catch (Exception e){e.printStackTrace();}
						try {ContractYwyActivity.ctx.finish();}catch (Exception e){e.printStackTrace();}
					}

				}catch (Exception e){e.printStackTrace();}
				finish();
			}else if (-2 == resp.errCode){
				finish();
				Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
				if("0".equals(MyApplication.WeiX)){
					try {
						Intent intent = new Intent(MyApplication.getmContext(),OrderDetailActivity.class);
						intent.putExtra("id",MyApplication.wxOrderId);
						intent.putExtra("type",0);
						startActivity(intent);
					}catch (Exception e){e.printStackTrace();}
					try {ShopOrderActivity.ctx.finish();}catch (Exception e){e.printStackTrace();}
				}

			}else{
				finish();
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
			}

		}

		// Reached for every response, so the activity closes even when the type is not 5.
		finish();
	}

}

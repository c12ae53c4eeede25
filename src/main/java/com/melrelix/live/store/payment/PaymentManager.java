package com.melrelix.live.store.payment;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import com.nq.interfaces.launcher.BuyResourceResp;
import com.melrelix.live.common.net.AppRequest;
import com.melrelix.live.common.net.Utility;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.store.MyStoreListener;

/**
 * Buys a paid resource: asks the store service whether it is paid for (BuyResourceProtocol) and
 * tells the handler what to do: MSG_PAID (2) download it, MSG_UNPAID (1) offer to pay with points.
 * No payment is taken here; an unpaid answer or a failure never counts as paid.
 */
public class PaymentManager {
	public static final int MSG_UNPAID = 1;
	public static final int MSG_PAID = 2;

	private final Context mContext;
	private final String mPrice;
	private final Handler mHandler;

	public PaymentManager(Context context, String price, Handler handler) {
		mContext = context;
		mPrice = price;
		mHandler = handler;
	}

	/** scene: 100 from a list, 101 from a detail page. */
	public void buyResource(String resId, int scene) {
		NqLog.i("PaymentManager buyResource resId=" + resId + " price=" + mPrice + " scene=" + scene);
		ContentValues values = new ContentValues();
		values.put(BuyResourceProtocol.KEY_RESID, resId);
		values.put(BuyResourceProtocol.KEY_SCENE, scene);
		AppRequest.getInstance(mContext).addRequest(Utility.CMD_ID_BUY_RESOUCE, values, new MyStoreListener.BuyResourceListener() {
			public void onBuyResouceResponse(BuyResourceResp resp) {
				mHandler.sendEmptyMessage(resp != null && resp.getCode() == 0 ? MSG_PAID : MSG_UNPAID);
			}

			public void onNoNetwork() {
				toast("nq_nonetwork");
			}

			public void onErr() {
				toast("nq_update_nonetwork");
			}
		});
	}

	/** Callbacks come on a worker thread: the toast is shown from the handler's. */
	private void toast(final String name) {
		mHandler.post(new Runnable() {
			public void run() {
				Utility.getInstance(mContext).toast(name);
			}
		});
	}
}

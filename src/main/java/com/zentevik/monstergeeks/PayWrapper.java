/*
 * Bridges calls from the Unity game to the mobile billing SDK and Umeng analytics. Each public
 * Unity_ method only posts a message, and handleMessage dispatches it to Init, Order, Exit or
 * MoreGame. Order stores the chosen PurchaseItem in a field that billingCallback reads later.
 * Results go back to Unity as PaySucceed or PayFail messages sent to the StoreLib object.
 */
package com.zentevik.monstergeeks;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

public class PayWrapper
{
    /**
     * Message codes carried in "what"; the handler also dispatches the literal codes 1005 to Exit
     * and 1006 to MoreGame.
     */
    static final int MsgType_Instance = 1000;
    static final int MsgType_Init = 1001;
    static final int MsgType_Order = 1002;
    static final int MsgType_ClearCache = 1003;
    static final int MsgType_DataUInvEvent = 1004;
    
	Context mContext = null;
	/**
	 * When true, Order reports success to Unity at once without calling the billing SDK, and Init
	 * skips storing the context.
	 */
	boolean mBlankCopy = false;
	boolean init = false;
    /**
     * Set by each Order call and read by billingCallback and by Pay's error path, so every result
     * is reported for the most recently ordered item.
     */
    private PurchaseItem purchaseItem;
    
    public void Unity_Init(){
        Message msg = new Message();
        msg.what = MsgType_Init;
        handler.sendMessage(msg);
   }
   public void Unity_Order(String idContent){
       Message msg = new Message();
       msg.what = MsgType_Order;
       msg.obj = idContent;
       handler.sendMessage(msg);
   }
   public void Unity_ClearCache(){
       Message msg = new Message();
       msg.what = MsgType_ClearCache;
       handler.sendMessage(msg);
   }
   public void Unity_DatauInvokeEvent(String evtId){
       Message msg = new Message();
       msg.what = MsgType_DataUInvEvent;
       msg.obj = evtId;
       handler.sendMessage(msg);
   }
   public void Unity_Exit(){
       Message msg = new Message();
       msg.what = 1005;
       handler.sendMessage(msg);
   }
   public void Unity_MoreGame(){
       Message msg = new Message();
       msg.what = 1006;
       handler.sendMessage(msg);
   }
   public void onCreate(Bundle savedInstanceState)
	{
   }
   
   public void onPause() {
       
   }
   
   public void onResume() {
       
   }

	boolean bPaySucceed = false;
	// ClearCache and DataUInvEvent messages are accepted but not handled
	Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MsgType_Init:
            	Init();
            	break;
            case MsgType_Order:
            	Order((String) msg.obj);
            	break;
            case 1005:
            	Exit();
            	break;
            case 1006:
            	MoreGame();
            	break;
            default:
            	break;
            }
            super.handleMessage(msg);
        }
	};
	// 退出
	void Exit(){
		// The player's answer to the exit dialog goes to the Unity object UICamera: confirm sends
		// Exit, cancel sends EnableAllButton.
		GameInterface.exit(UnityPlayer.currentActivity, new GameInterface.GameExitCallback() {
            @Override
            public void onConfirmExit() {
                UnityPlayer.UnitySendMessage("UICamera","Exit","");
            }
           
            @Override
            public void onCancelExit() {
               UnityPlayer.UnitySendMessage("UICamera","EnableAllButton","");
            }
       });
   }
   // 更多游戏
   void MoreGame(){
       GameInterface.viewMoreGames(UnityPlayer.currentActivity);
   }
   
   /**
    * Example: "4" resolves to item0, and Pay receives its title "001" as the billing index.
    * "PayFinish" marks only the return of doBilling; the outcome arrives later through
    * billingCallback.
    */
   void Order(String idContent)	{	
   	    purchaseItem = PurchaseItem.getPurchaseItemByType(idContent);
   	    Log.i("Pay","Pay:"+idContent);
		if( mBlankCopy )
			UnityPlayer.UnitySendMessage("StoreLib","PaySucceed",idContent);
		else
		{
			Pay(purchaseItem.title);		
			Log.i("Pay","PayFinish");
		}
	}
	void Login()
	{
	}
    // result codes: 1 = success, 2 = failed, 3 = canceled
    GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
            @Override
            public void onResult(int resultCode, String billingIndex, Object o) {
                switch (resultCode) {
				case 1:
                    UnityPlayer.UnitySendMessage("StoreLib","PaySucceed",purchaseItem.idContent);
					UMGameAgent.pay(purchaseItem.trueprize,purchaseItem.title, 1, purchaseItem.trueprize, 6);
                    Toast.makeText(UnityPlayer.currentActivity, "支付成功", Toast.LENGTH_LONG).show();
                    break;
				case 2:
                    UnityPlayer.UnitySendMessage("StoreLib","PayFail",purchaseItem.idContent);
                    Toast.makeText(UnityPlayer.currentActivity, "支付失败", Toast.LENGTH_LONG).show();
                    break;
				case 3:
                    UnityPlayer.UnitySendMessage("StoreLib","PayFail",purchaseItem.idContent);
                    Toast.makeText(UnityPlayer.currentActivity, "支付取消", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
                }
            }
        };
   // 初始化
    void Init() {
        if( !mBlankCopy ){
            // Keeps the current Unity activity as the context, but only outside blank-copy mode.
            mContext = UnityPlayer.currentActivity;
        }
    }
    void Pay(String billingIndex)
    {
		try {
			// The outcome of the purchase is delivered to billingCallback; only an exception
			// thrown here is caught, and Unity then gets PayFail for the current item.
			GameInterface.doBilling(UnityPlayer.currentActivity, true, true, billingIndex, null, billingCallback);
		} catch (Exception e) {
			Log.i("Pay","PayErr:"+e.getMessage());
			UnityPlayer.UnitySendMessage("StoreLib","PayFail",purchaseItem.idContent);
		}
    }
    
}

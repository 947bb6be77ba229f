/*
 * Shows a draggable floating button as an overlay window over the host app, and keeps it visible
 * only while the top task belongs to the package in XmwTimeData and its top activity is not under
 * an excluded prefix. Every UI change and device post runs through mHandler, which is also
 * published in AppUtilConstants so other code can post to it. onCreate builds the views, and
 * onStart with OPERATION_SHOW starts a check loop that runs once a second. Dragging snaps the
 * button to the nearest edge, a tap opens InfomationNewActivity, and dropping it on the close zone
 * removes both overlays and stops the service.
 */
package com.calribex.calribex;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calribex.app.lib.R;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.data.XmwTimeData;
import com.calribex.util.AppUtilConstants;
import com.calribex.util.DeviceUuidFactory;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URL;
import java.util.List;

public class FloatingWindowService_bf extends Service {
    private static final String TAG = "FloatingWindowService";

    /**
     * Message code for the visibility check, which re-posts itself every 1000 ms once the view is
     * set up.
     */
    private static final int HANDLE_CHECK_ACTIVITY = 200;

    /**
     * Message code that runs getDevices on the handler's thread.
     */
    private static final int HANDLE_POSTDEV = 300;

    private WindowManager wm;
    /**
     * Layout of the button window; moveToEdge treats x and y as offsets from the screen centre,
     * kept within ±width/2 and ±height/2.
     */
    private WindowManager.LayoutParams params;
    private ImageButton btn_floatView;
    /**
     * Overlay that holds the close target, added by createDeleteFloatView.
     */
    private RelativeLayout boxview;
    private WindowManager.LayoutParams boxparams;
    /**
     * Close target, shown during a drag; its background shows whether the finger is inside the
     * close zone.
     */
    private ImageView close_floatbtn;
    /**
     * Unread badge, visible only while XmwTimeData hints is above zero.
     */
    private ImageView unread;
    int screenWidth;
    int screenHeight;
    /**
     * Measured button width, set once after the first layout pass; it stays 0 until then, so an
     * earlier collapse shifts nothing.
     */
    int btn_floatViewWidth;
    private DeviceUuidFactory uuid;
    
    DisplayMetrics dm;
    /**
     * The four area bounds form the close zone in raw screen pixels; on a 1080x1920 screen it
     * spans x 440..740 and y 1580..1920.
     */
    float areawidthmin;
    float areawidthmax;
    float areaheightmin;
    float areaheightmax;

    /**
     * Static, so a view inflated in an earlier service instance is reused by createFloatView.
     */
    private static RelativeLayout rview;
    /**
     * Set by showFloating and dismissFloating and read on each check tick; when false the button
     * is hidden.
     */
    private static boolean ishowfloating = true;
    private ViewTreeObserver vto;

    /**
     * True while rview is attached; message 11 removes views only when this is set.
     */
    private boolean isAdded = false;

    /**
     * Intent extra key; a missing extra is treated as OPERATION_SHOW.
     */
    public final static String OPERATION = "operation";

    public final static int OPERATION_SHOW = 100;

    /**
     * Set from outside; the next check tick with no cooldown clears it and queues one device post.
     */
    public static boolean islogin = false;

    /**
     * Becomes true once btn_floatView is found; until then a check message only retries
     * createFloatView.
     */
    private boolean isinit = false;

    // 点击后的冷却计数，防止重复打开
    private int touchCooldown = 0;

    // 向左收起悬浮球
    private Runnable collapseLeft = new Runnable() {
        // A negative left padding equal to the button width shifts the image left inside its
        // window; message 1 runs this after 2000 ms.
        public void run() {
            setViewPadding(btn_floatView, btn_floatViewWidth * -1,
                    btn_floatView.getPaddingTop(), btn_floatView.getPaddingRight(),
                    btn_floatView.getPaddingBottom());
        }
    };

    /**
     * Set during a drag once the squared move passes 30 px², and decides on release between
     * snapping and treating the touch as a tap.
     */
    private boolean ismove = false;

    @Override
    public IBinder onBind(Intent arg0) {
        // Start-only service; binding is not supported.
        return null;
    }

    /**
     * Built with no looper, so it runs on the thread that creates the service; every view change
     * and network post here stays on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                // 延时向左收起
                postDelayed(collapseLeft, 2000);
                break;
            case 2:
                // 延时向右收起
                postDelayed(new Runnable() {
                    public void run() {
                        setViewPadding(btn_floatView, 0,
                                btn_floatView.getPaddingTop(), btn_floatViewWidth * -1,
                                btn_floatView.getPaddingBottom());
                    }
                }, 2000);
                break;
            case HANDLE_CHECK_ACTIVITY:
                // 判断当前界面是否是游戏界面，如果不是则隐藏悬浮按钮
                if (islogin&&touchCooldown==0) {
                    islogin = false;
                    dodevices();
                    touchCooldown = 2;
                }
                if (isinit) {
                    // The button shows only when the top package matches the configured game
                    // package and the top activity is not under an excluded prefix; in every other
                    // case it is hidden.
                    if (isRunningFloatingWindow(FloatingWindowService_bf.this)) {
                        if (isRunningForeground()) {
                            // With a non-empty account, the screen size is read again (the window
                            // size is not recomputed) and the badge follows hints.
                            if (XmwTimeData.getInstance().account != null
                                    && !XmwTimeData.getInstance().account.equalsIgnoreCase("")) {
                                if (dm == null) {
                                    dm = getResources().getDisplayMetrics();
                                }
                                screenWidth = dm.widthPixels;
                                screenHeight = dm.heightPixels;
                                if (rview != null) {
                                    rview.setVisibility(View.VISIBLE);
                                }
                                if (unread != null) {
                                    if (XmwTimeData.getInstance().hints > 0) {
                                        unread.setVisibility(View.VISIBLE);
                                    } else {
                                        unread.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // ishowfloating decides last, so dismissFloating hides the button even
                            // after the account branch has shown it.
                            if (ishowfloating) {
                                if (rview != null) {
                                    rview.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (rview != null) {
                                    rview.setVisibility(View.GONE);
                                }
                            }
                        } else if (rview != null) {
                            rview.setVisibility(View.GONE);
                        }
                    } else if (rview != null) {
                        rview.setVisibility(View.GONE);
                    }
                    // The check re-posts itself only in the initialised branch.
                    mHandler.sendEmptyMessageDelayed(HANDLE_CHECK_ACTIVITY,
                            1000);
                } else {
                    // When not initialised, creation is retried once and nothing is rescheduled,
                    // so the loop restarts only on the next OPERATION_SHOW.
                    createFloatView();
                }
                // The cooldown drops by one on every check tick, whichever branch ran.
                if(touchCooldown>0){
                	touchCooldown--;
                }
                break;
            case HANDLE_POSTDEV:
            	getDevices();
            	break;
            // Teardown: removes the button window, then the close window. An exception from either
            // removal is printed, and stopSelf still runs.
            case 11:
                try {
                    if (isAdded) {
                        wm.removeView(rview);
                        rview = null;
                        isAdded = false;
                        wm.removeView(boxview);
                        boxview = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                close();
                break;
            default:
                break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen metrics are read before createFloatView because it sizes the button from them.
        dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        uuid = new DeviceUuidFactory(this.getApplicationContext());

        // The handler is published before the view exists, so outside posts can arrive first.
        AppUtilConstants.floatServiceHandler = mHandler;
        createFloatView();
    }

    @Override
    public void onDestroy() {
    	// Teardown is queued rather than run at once, so it runs after onDestroy returns; removing
    	// the check messages ends the loop.
    	mHandler.sendEmptyMessage(11);
        mHandler.removeMessages(HANDLE_CHECK_ACTIVITY);
        super.onDestroy();
    }

    /**
     * Keeps at most the first three dot-separated parts of this app's package: "a.b.c.d" becomes
     * "a.b.c" and "a.b" stays "a.b". It also logs the foreground match result.
     */
    private void getpackagename() {
        Log.i(TAG, "isRunningFloatingWindow----->"
                + isRunningFloatingWindow(this));
        StringBuilder buffer = new StringBuilder();
        String packageName = getPackageName(this);
        String[] args = packageName.split("[.]");
        int len = args.length;
        // The empty branch keeps max at 3; shorter names use their own part count.
        int max = 3;
        if (len > 3) {
        } else {
            max = len;
        }
        for (int i = 0; i < max; i++) {
            buffer.append(args[i]).append(".");
        }
        if (buffer.length() > 0) {
            // Drops the trailing dot added after the last part.
            buffer.deleteCharAt(buffer.length() - 1);
        }
        XmwTimeData.getInstance().ActivityClassName = buffer.toString();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A null intent returns before super.onStart and before any check is scheduled.
        if (intent == null) {
            return;
        }
        super.onStart(intent, startId);
        getpackagename();
        int operation = intent.getIntExtra(OPERATION, OPERATION_SHOW);
        switch (operation) {
        case OPERATION_SHOW:
            System.out.println("show!!!");
            // Removing pending checks first keeps repeated starts from running several loops at
            // once.
            mHandler.removeMessages(HANDLE_CHECK_ACTIVITY);
            mHandler.sendEmptyMessage(HANDLE_CHECK_ACTIVITY);
            break;

        default:
            break;
        }
    }

    private void close() {
        stopSelf();
    }

    private void createFloatView() {
    	System.out.println("----->viewwwwww!");
    	// Nothing is built unless the game package is on top, which is why the check loop retries.
    	if(!isRunningFloatingWindow(this)){
    		System.out.println("后台运行");
    	}else{
    		System.out.println("前台运行");
            if (rview == null) {
            	Log.e(TAG, "0000000000000000");
                try {
                	// If inflation fails, rview stays null and the method returns below.
                	rview = (RelativeLayout) View
                          .inflate(getApplicationContext(),
                          R.layout.xmt_view, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (rview == null) {
                return;
            }
            unread = rview.findViewById(R.id.xmw_unread);
            if (unread != null) {
                if (XmwTimeData.getInstance().hints > 0) {
                    unread.setVisibility(View.VISIBLE);
                } else {
                    unread.setVisibility(View.GONE);
                }
            }

            if (btn_floatView == null) {
            	btn_floatView = rview.findViewById(R.id.xm_btn);
            	btn_floatView.setImageResource(R.drawable.xmw_new_alphicon);
            	// The width is only known after layout, so the listener records it and removes
            	// itself, and runs once.
            	vto=btn_floatView.getViewTreeObserver();
            	vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					
					@Override
					public void onGlobalLayout() {
						btn_floatView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						btn_floatViewWidth=btn_floatView.getWidth();
					}
				});
                // Marks the view as set up before the window is added, so the next check tick
                // takes the normal branch.
                isinit = true;
                if (params == null) {

                    wm = (WindowManager) getApplicationContext()
                            .getSystemService(Context.WINDOW_SERVICE);

                    params = new WindowManager.LayoutParams();

                    
                    // TYPE_PHONE is used only on API 9 exactly; every other level uses TYPE_TOAST.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD) {
                        params.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }else{
                    	params.type = WindowManager.LayoutParams.TYPE_TOAST;
                    }

                    params.format = PixelFormat.RGBA_8888;
                    // Not focusable and not touch-modal, so keys and touches outside the button
                    // reach the app beneath.
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

                    // The square side is the longer screen side divided by 15, 12 or 10. For
                    // example 1920 wide gives 128 and 800 tall gives 800/12 = 66.
                    if(screenWidth>screenHeight){
                    	if(screenWidth>1200){
                    		params.width = screenWidth/15;
                            params.height = screenWidth/15;
                    	}else if(screenWidth>600){
                    		params.width = screenWidth/12;
                            params.height = screenWidth/12;
                    	}else{
                    		params.width = screenWidth/10;
                            params.height = screenWidth/10;
                    	}
                    }else{
                    	if(screenHeight>1200){
                    		params.width = screenHeight/15;
                            params.height = screenHeight/15;
                    	}else if(screenHeight>600){
                    		params.width = screenHeight/12;
                            params.height = screenHeight/12;
                    	}else{
                    		params.width = screenHeight/10;
                            params.height = screenHeight/10;
                    	}
                    }
                    // Starts at the left edge, mid-height, in the same centre-based range that
                    // moveToEdge snaps to (±width/2, ±height/2).
                    params.x = -screenWidth / 2;
                    params.y = 0;
                    // Zone bounds use integer division before being stored as floats.
                    areawidthmin = (screenWidth / 2 - 100) ;
                    areawidthmax = (screenWidth / 2 + 200)  ;
                    areaheightmin = (screenHeight * 7 / 8 - 100)  ;
                    areaheightmax = (screenHeight)  ;
                    System.out.println("设置悬浮框位置：");
                    btn_floatView.setOnTouchListener(new View.OnTouchListener() {

                        private int lastX;
                        private int lastY;
                        private int paramX;
                        private int paramY;

                        public boolean onTouch(View v, MotionEvent event) {
                            System.out.println("touch event:" + event.getAction());
                            switch (event.getAction()) {
                            // Saves the raw touch point and the window position, so a move can
                            // work from a fixed start without drift, and shows the pressed icon.
                            case MotionEvent.ACTION_DOWN:
                                ismove = false;
                                lastX = (int) event.getRawX();
                                lastY = (int) event.getRawY();
                                paramX = params.x;
                                paramY = params.y;
                                btn_floatView.setImageResource(R.drawable.xmw_new_icon);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                int dx = (int) event.getRawX() - lastX;
                                int dy = (int) event.getRawY() - lastY;

                                // Window position equals start position plus finger offset.
                                params.x = paramX + dx;
                                params.y = paramY + dy;
                                // Squared distance of 30 is about 5.5 px; smaller jitter still
                                // counts as a tap.
                                if (dx * dx + dy * dy > 30) {
                                    ismove = true;
                                }

                                // Zero padding undoes any collapse so the whole icon shows while
                                // dragging.
                                setViewPadding(btn_floatView, 0,
                                        btn_floatView.getPaddingTop(), 0,
                                        btn_floatView.getPaddingBottom());
                                // 更新悬浮球控件位置
                                wm.updateViewLayout(rview, params);

                                close_floatbtn.setVisibility(View.VISIBLE);
                                
                                // Inside the zone the target uses the first background, and
                                // outside it the second.
                                if (event.getRawX() > areawidthmin && event.getRawX() < areawidthmax && event.getRawY() > areaheightmin && event.getRawY() < areaheightmax) {
                                    close_floatbtn.setBackgroundResource(R.drawable.xmw_new_hiddenfloat1);
                                } else {
                                    close_floatbtn.setBackgroundResource(R.drawable.xmw_new_hiddenfloat2);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                btn_floatView.setImageResource(R.drawable.xmw_new_alphicon);
                                if (ismove) {
                                    ismove = false;
                                    // The snap writes the new position straight into params.
                                    moveToEdge(params, screenWidth, screenHeight);
                                } else {
                                	// A tap opens the activity only with no cooldown. The new-task
                                	// flag is needed to start an activity from a service context,
                                	// and a cooldown of 2 blocks another open for two check ticks.
                                	if(touchCooldown==0){
                                	Intent intent = new Intent();
                                	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setClass(
                                                getApplicationContext(),
                                                InfomationNewActivity.class);
                                        startActivity(intent);
                                        touchCooldown=2;
                                	}
                                }
                                
                                // Releasing over the zone removes both windows and clears isAdded.
                                // stopService then leads to onDestroy's message 11, which sees
                                // isAdded false and only calls stopSelf.
                                if (event.getRawX() > areawidthmin && event.getRawX() < areawidthmax && event.getRawY() > areaheightmin && event.getRawY() < areaheightmax) {
                                    wm.removeView(rview);
                                    rview = null;
                                    isAdded = false;
                                    wm.removeView(boxview);
                                    boxview = null;
                                    Intent stopIntent = new Intent(
                                            FloatingWindowService_bf.this,
                                            FloatingWindowService_bf.class);
                                    stopService(stopIntent);
                                } else {
                                    // Outside the zone the target is hidden again.
                                    close_floatbtn.setVisibility(View.GONE);
                                }
                                break;

                            default:
                                break;
                            }
                            /** 返回值 false监听只执行一次 返回值 true监听执行多次 **/
                            return true;
                        }

                    });
                }
                // 新建悬浮球的关闭区域
                createDeleteFloatView();
                close_floatbtn = boxview.findViewById(R.id.close_floatbtn);
                rview.setVisibility(View.GONE);
                // 将悬浮球控件添加到WindowManager
                wm.addView(rview, params);
                isAdded = true;
            }
        }
    }

    protected void setViewPadding(View view, int left, int top, int right,
            int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /**
     * 将悬浮框移到边框
     * 
     * @param layoutParams
     */
    private void moveToEdge(WindowManager.LayoutParams layoutParams, int sw, int sh) {
        // Compares the distance to the nearest side edge with the distance to the top or bottom
        // edge and snaps to the closer one. On a 1080x1920 screen, x=300 and y=-200 give 240 <
        // 760, so x becomes 540.
        if ((sw / 2 - (Math.abs(layoutParams.x))) < (sh / 2 - (Math
                .abs(layoutParams.y)))) {
            if (layoutParams.x < 0) {
                layoutParams.x = -sw / 2;
                wm.updateViewLayout(rview, layoutParams);
            } else {
                layoutParams.x = sw / 2;
                wm.updateViewLayout(rview, layoutParams);
            }
        } else {
            if (layoutParams.y < 0) {
                layoutParams.y = -sh / 2;
                wm.updateViewLayout(rview, layoutParams);
            } else {
                layoutParams.y = sh / 2;
                wm.updateViewLayout(rview, layoutParams);
            }
        }
    }

    
    private String getMac() {
        // Reads the wlan0 hardware address file through a shell command.
        String command = "cat /sys/class/net/wlan0/address ";
        String macSerial = null;
        String line = "";

        try {
            Process process = Runtime.getRuntime().exec(command);
            InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(streamReader);

            // The loop ends on the first line read, trimmed, or when output ends with no line.
            for (; null != line;) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }
            }
            input.close();
            process.destroy();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Null or empty output falls back to "cantget", so the post always sends some mac value.
        if (macSerial == null) {
            macSerial = "cantget";
        }else if (macSerial.equalsIgnoreCase("")) {
            macSerial = "cantget";
        }
        return macSerial;
    }
    
    /**
     * Built when the service is created, so later changes to ahost do not reach this instance.
     */
    private String deviceUrl = XmwTimeData.getInstance().ahost+"/devices";
    
    public void dodevices() {
    	// Routes through the handler so the post runs on the handler's thread.
    	mHandler.sendEmptyMessage(HANDLE_POSTDEV);
    }
    
    
    public void getDevices() {
    	
        // Collects the mac, the device UUID, the model and "android " plus the release; any
        // exception is printed and nothing is posted.
        try {
			String mac = getMac();
	    	String imei=uuid.getDeviceUuid().toString();
			String name = Build.MODEL;
	    	String platform="android "+Build.VERSION.RELEASE; 
	    	postDevices(XmwTimeData.getInstance().account,imei, mac,name,platform);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
    }    
    
    private void postDevices(String account,String imei,String mac,String devicename,String platform){
    	AsyncHttpConnection http = AsyncHttpConnection.getInstance();
        ParamsWrapper params = new ParamsWrapper();
        // Form fields sent with the client id from XmwTimeData; the response handler ignores the
        // reply.
        params.put("client_id",XmwTimeData.getInstance().OAppId);
        params.put("account", account);
        params.put("imei", imei);
        params.put("mac", mac);
        params.put("name", devicename);
        params.put("platform", platform);
        http.Bpost(deviceUrl, params, new StringResponseHandler() {
            
            @Override
            public void onResponse(String httpResponse, URL url, int statusCode) {
            }
        });
    }    
    
    // 判断当前activity是否在游戏界面
    public boolean isRunningForeground() {
    	// Returns false if the top activity's class name is null or starts with any prefix in
    	// noShowPackageName, and true otherwise. A name starting with "com.alipay.sdk" returns
    	// false.
    	boolean isContainPackage = false;
        String topActivityName = getTopActivityName(this);
        for(String packagename:noShowPackageName){
        	if(topActivityName!=null){
        		if(topActivityName.startsWith(packagename)){
        			return isContainPackage;
        		}
        	}else{
        		return isContainPackage;
        	}
        }
        isContainPackage = true;
        return isContainPackage;
    }
    
    /**
     * Prefixes matched against the top activity's class name, not against its package.
     */
    private String[] noShowPackageName={"com.calribex.calribex","com.calribex.webview","com.mokredit.payment","com.alipay.sdk","com.unionpay.uppay"};

    /**
     * 获得栈顶Activity的类名
     * 
     * @param context
     * @return 类名
     */
    public String getTopActivityName(Context context) {
        // Asks for one running task and returns its top activity's class name, or null if no list
        // comes back.
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context
                .getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                .getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }

    public String getTopActivityPackName(Context context) {
        // Same lookup as getTopActivityName, but returns the package name.
        String topActivityPackName = null;
        ActivityManager activityManager = (ActivityManager) (context
                .getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                .getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityPackName = topActivity.getPackageName();
        }
        return topActivityPackName;
    }

    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 判断栈顶Activity的包名与游戏包名是否一致
     * 
     * @param context
     */
    public boolean isRunningFloatingWindow(Context context) {

        // True only when the configured PackageName is non-empty and equals the top task's
        // package.
        String topActivityPackName = getTopActivityPackName(context);

        return (XmwTimeData.getInstance().PackageName != null
                && !"".equals(XmwTimeData.getInstance().PackageName)
                && topActivityPackName != null && XmwTimeData.getInstance().PackageName
                .equals(topActivityPackName));
    }

    public void createDeleteFloatView() {

        // Builds a fresh TYPE_PHONE layout of wrap-content size at offset 0,0 on each call.
        boxparams = new WindowManager.LayoutParams();
        wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        boxparams.type = WindowManager.LayoutParams.TYPE_PHONE;
        boxparams.format = PixelFormat.RGBA_8888;
        boxparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        boxparams.x = 0;
        boxparams.y = 0;
        boxparams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        boxparams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        LayoutInflater inflater = LayoutInflater
                .from(getApplication());
        // The close view is inflated only if absent, but it is added to the window manager on
        // every call.
        if (boxview == null) {
            boxview = (RelativeLayout) inflater.inflate(
                    R.layout.floatbox, null);
        }

        wm.addView(boxview, boxparams);

    }

    public static void showFloating() {
        // Takes effect on the next check tick, which shows the button again if the other
        // conditions hold.
        ishowfloating = true;
    }

    public static void dismissFloating() {
        // The next check tick hides the button.
        ishowfloating = false;

    }

}

/*
 * Runs a game as one Android activity. onCreate sets up a full-screen window, an accelerometer
 * listener that copies readings into T, and sound flags taken from GameInterface. The first
 * onStart builds the view: either a lone CanvasView, or a frame layout that stacks a cocos2d GL
 * surface over that view. Every screen change follows the same order: set LoadingCanvas.status,
 * show the loading canvas, then run refData on a new thread. refData frees the data of the logo,
 * menu and game canvases and loads only the one that matches the status. onPause pauses the game
 * and stops sound, and onDestroy frees resources and ends the process.
 */
package com.bf.aabaSgzj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import cn.cmgame.billing.api.GameInterface;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.plugin.CanvasView;
import com.allinone.bftool.spx.SpxCtrl;
import com.bf.canvas.GLCanvas;
import com.bf.canvas.GameCanvas;
import com.bf.canvas.GameLogoCanvas;
import com.bf.canvas.GameMenuCanvas;
import com.bf.canvas.LoadingCanvas;
import com.bf.obj.ui.GameUI;
import com.bf.obj.ui.MenuView;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class BFFAActivity extends Activity
{
	public final String LOGKEY="BFFAActivity";
	/**
	 * Set in the constructor so that other classes and the exit callback can reach the current
	 * instance; each new instance overwrites it.
	 */
	public static BFFAActivity bffa=null;
	public static VideoView videoView;
	private FrameLayout layout;
	private CCGLSurfaceView mGLSurfaceView;
	public GLCanvas scene;
	
	public LoadingCanvas loadingCanvas;
	public GameLogoCanvas gameLogoCanvas;
	public GameMenuCanvas gameMenuCanvas;
	public GameCanvas gameCanvas;
	
	
	public BFFAActivity(){
		bffa=this;
		T.logTag(LOGKEY, "构造函数");
	}
	
    /**
     * Copies the screen size and the fixed design size from PS into T and ICanvas. It must run
     * before the systemA bitmap is created, because that bitmap is sized from ICanvas.w_fixed and
     * h_fixed.
     */
    private void initTData(){
		T.setResources(getResources());
		
        PS.screen_w=getWindowManager().getDefaultDisplay().getWidth();
        PS.screen_h=getWindowManager().getDefaultDisplay().getHeight();
        
        T.resPathSuffix="_m";
        
        ICanvas.screenType=PS.screenType;
        ICanvas.w_fixed=PS.screenw;
        ICanvas.h_fixed=PS.screenh;
        
        T.isDebug=false;
        
        
        Pic.imageSrcsNoDis=PS.imageSrcsNoDis;
        
        // The switch value is the constant 2, so this always takes the case 1/2 branch and sets
        // encryption mode 2 with PS.picEnData.
        switch (2) {
        case 1:case 2:
        	T.TP.setEncryption(2, PS.picEnData);
        	break;
        }
        
        //设置字体的大小
        T.fontSize=PS.FONTSIZE;
        
        T.FG.linew=PS.FONT_LINEW;
        T.FG.offsetW=PS.FONT_OFFSETW;
        T.FG.offsetH=PS.FONT_OFFSETH;
        
        SpxCtrl.sc.isLoadSpxdb=false;
        T.isLoadDefFont=false;
        
        //设置是否自动计算压感的比例范围
        T.isAdaTouchPoint=true;
        
        //设置systemA的宽和高
        Pic.systemA=Bitmap.createBitmap(ICanvas.w_fixed,ICanvas.h_fixed,Bitmap.Config.RGB_565);
	}
	
	
	/**
	 * Creates each canvas only if it is still null, so calling this again keeps the existing
	 * instances.
	 */
	private void initData(){
		if(loadingCanvas==null) loadingCanvas =new LoadingCanvas();
		if(gameLogoCanvas==null) gameLogoCanvas =new GameLogoCanvas();
		if(gameMenuCanvas==null) gameMenuCanvas =new GameMenuCanvas();
		if(gameCanvas ==null) gameCanvas =new GameCanvas();
	}
	
	/**
	 * Runs on a worker thread. The status is read once at the start, so a change made during
	 * loading does not redirect this pass. A status other than LOGO, MENU or GAME frees all three
	 * canvases and loads none.
	 */
	private void refData(){
		int status=LoadingCanvas.status;
		T.FG.clearVSFont();
		
		gameLogoCanvas.disingData();
		gameMenuCanvas.disingData();
		gameCanvas.disingData();
		
		switch(status){
		case LoadingCanvas.LOGO:
			gameLogoCanvas.loadingData();
			break;
		case LoadingCanvas.MENU:
			gameMenuCanvas.loadingData();
			break;
		case LoadingCanvas.GAME:
			gameCanvas.loadingData();
			break;
		}
	}
	
	/**
	 * Set to true on the calling thread before the worker starts, so it is already true when the
	 * loading canvas appears. The task resets it to false once refData returns.
	 */
	public boolean isLoading=false;
	public Runnable loadLogoTask=new Runnable(){public void run(){
		refData();
		isLoading=false;
	}};
	/**
	 * The status must be set before the loading canvas is shown and before the thread starts, so
	 * that both of them see the target screen.
	 */
	public void showGameLogoCanvas(){
		isLoading=true;
		LoadingCanvas.status=LoadingCanvas.LOGO;
		showLoadingCanvas();
		new Thread(loadLogoTask).start();
	}
	
	public void switchToGameLogoCanvas(){
		gameLogoCanvas.show();
	}
	
	public Runnable loadMenuTask=new Runnable(){public void run(){
		refData();
		isLoading=false;
	}};
	public void showGameMenuCanvas(){
		isLoading=true;
		LoadingCanvas.status=LoadingCanvas.MENU;
		showLoadingCanvas();
		new Thread(loadMenuTask).start();
	}
	
	
	public void switchToGameMenuCanvas(){
		gameMenuCanvas.show();
	}
	
	public Runnable loadGameTask=new Runnable(){public void run(){
		refData();
		isLoading=false;
	}};
	/**
	 * Private, unlike the logo and menu versions; other code reaches it through gameChangeCanvas.
	 */
	private void showGameCanvas(){
		isLoading=true;
		LoadingCanvas.status=LoadingCanvas.GAME;
		showLoadingCanvas();
		new Thread(loadGameTask).start();
	}
	
	public void switchToGameCanvas(){
		gameCanvas.show();
	}
	
	
	/* 任务 */
	public Runnable loadFontTask=new Runnable(){
		// Loads the font through T.FG on whichever thread runs this task.
		public void run() {
			T.FG.loaderFont();
		}
		      
	};
	public void showLoadingCanvas(){
		loadingCanvas.show();
	}
	
	
    @Override
	public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	
    	/* 程序启动 */
		T.isAlive=true;
		
		//全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
    	//屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Requesting this window feature is allowed here because setContentView is only called
		// later, in showMainView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		/* 注册CanvaView */
    	T.cv=new CanvasView(this); 
    	T.cv.setFocusable(true);
    	T.cv.setFocusableInTouchMode(true);
    	
    	
    	// The listener is created and registered once per instance. Each event overwrites the
    	// static T.SENSOR_X, Y and Z fields with the latest readings.
    	if(myAccelerometerListener==null){
    		myAccelerometerListener=new SensorEventListener() {
    			//当传感器精度改变时回调该方法，一般无需处理
    			public void onAccuracyChanged(Sensor sensor, int accuracy) {
    			}
    			//当传感器的值改变时回调该方法，记录加速度值
    			public void onSensorChanged(SensorEvent event) {
    				if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER){
    					T.SENSOR_X=event.values[0];
    					T.SENSOR_Y=event.values[1];
    					T.SENSOR_Z=event.values[2];
    				}
    			}
    		};
    		
    		sm=(SensorManager) getSystemService(Context.SENSOR_SERVICE);
    		sm.registerListener(myAccelerometerListener,
    				sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
    				SensorManager.SENSOR_DELAY_NORMAL);
    	}
		
		
    	/* Game接口的数据加载 */
		GameInterface.initializeApp(this);
        // The single music setting from GameInterface turns background music and sound effects on
        // or off together.
        if(GameInterface.isMusicEnabled()){
        	PS.IS_SoundMU=true;
        	PS.IS_SoundAU=true;
        }else{
        	PS.IS_SoundMU=false;
        	PS.IS_SoundAU=false;
        }
        
    	T.logTag(LOGKEY, "创建");
	}
    
    /**
     * Makes onStart build the views only the first time; later starts after onStop keep the
     * existing views.
     */
    private boolean isStarted=false;
    private void showViewCtrl(){
		/* 装载主页面 */
    	showMainView();
	}
    
	private void showMainView(){
		isStarted=true;
		initTData();
		
		/* 把Canvas塞到视图中 */
        if(PS.isSmall){
        	setContentView(T.cv);
        }else{
        	T.cv.setZOrderOnTop(true);
        	layout=new MyFrameLayout(this);
        	
        	mGLSurfaceView = new CCGLSurfaceView(this);
        	mGLSurfaceView.setZOrderOnTop(true);
            // Uses 8-bit RGBA with a 16-bit depth buffer, no stencil, and a transparent surface
            // format, so the canvas added first shows through the GL surface wherever its pixels
            // are transparent.
            mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            mGLSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            CCDirector.sharedDirector().attachInView(mGLSurfaceView);
            
            //设置FPS
            CCDirector.sharedDirector().setLandscape(false);
            CCDirector.sharedDirector().setDisplayFPS(false);
            // 1.0f/60 is about 0.0167 seconds per frame, or 60 frames per second.
            CCDirector.sharedDirector().setAnimationInterval(1.0f/60);
            
            scene=GLCanvas.getInit();
            CCDirector.sharedDirector().runWithScene(scene);
            
            layout.addView(T.cv);
            layout.addView(mGLSurfaceView);
            
            setContentView(layout);
            
            
        }
        
        /* 设置IDisplay的数据 */
        IDisplay.INSTANCE.init();
        IDisplay.INSTANCE.setFPS(PS.gameFPS);
        /* 初始化Canvas */
		initData();
		
		/* Debug模式初始化 */
		PS.initDebug();
		
		/* 启动LoadingCanvas进行资源加载 */
		showGameMenuCanvas();
	}
    
    @Override
    protected void onStart(){
    	super.onStart();
    	if(!isStarted) showViewCtrl();
    	
		
		T.logTag(LOGKEY, "开始");
	}
    
    @Override
    protected void onResume(){
    	super.onResume();
    	// Music data is reloaded here because onPause freed it with disMAData. Playback resumes
    	// the track in lastId only when both sound flags are on.
    	if(PS.IS_SoundMU&&PS.IS_SoundAU){
    		MuAuPlayer.muaup.loadMAData();
        	MuAuPlayer.muaup.mupStart(MuAuPlayer.muaup.lastId);
        }
    	
    	T.logTag(LOGKEY, "继续");
    }
    
    @Override
    protected void onPause(){
    	super.onPause();
    	
    	// Guarded because the game canvas is only created inside showMainView.
    	if(gameCanvas!=null) gameCanvas.pauseGame();
    	MuAuPlayer.muaup.mupStop();
		MuAuPlayer.muaup.aupStopAll();
		MuAuPlayer.muaup.disMAData();
    	
    	
    	
    	T.logTag(LOGKEY, "暂停");
    }
    
    @Override
    protected void onStop(){
    	super.onStop();
    	
		T.logTag(LOGKEY, "停止");
	}
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	// disApp ends the process with System.exit(0), so nothing after this call runs.
    	disApp();
	}
    
    
    
    
    
    
    /**
     * T.cv is cleared after its cache is destroyed, so any later use of T.cv would find null.
     */
    private void disData(){
    	MuAuPlayer.muaup.disMAData();
    	Pic.systemA=null;
    	Pic.clearSrcs();
    	
    	T.cv.destroyDrawingCache();
		T.cv=null;
		
		
		
		T.logTag(LOGKEY, "释放");
    }
    
    private void disApp(){
    	T.isAlive=false;
		/* 资源释放 */
		disData();
		/* 程序退出 */
		System.exit(0);

	}
    
    
 	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 		
 	}
 	
 	
 	
 	
 	private SensorEventListener myAccelerometerListener=null;
 	private SensorManager sm=null;
 	
 	
 	
 	
 	/**
 	 * Removes all GL nodes before the menu loads, but only when the GL layer exists.
 	 */
 	public void menuChangeCanvas(){
 		//删除所有组件
 		if(!PS.isSmall) GLCanvas.getInit().removeAll();
		
		
		//切换界面
		showGameMenuCanvas();
    }
 	
 	
 	/**
 	 * Saves the previous status before overwriting it. For example, going from status 5 to
 	 * toStatus 7 leaves gameLastStatus=5 and gameStatus=7.
 	 */
 	public void gameChangeCanvas(int toStatus) {
        GS.gameLastStatus=GS.gameStatus;
        GS.gameStatus=toStatus;
        
        //删除所有组件
        if(!PS.isSmall) GLCanvas.getInit().removeAll();
        //切换界面
        showGameCanvas();
    }
 	
 	
 	@Override
 	public boolean onKeyUp(int keyCode, KeyEvent event) {
 		// LoadingCanvas status values 2 and 3 are compared here as literals. In state 2, a
 		// menuStatus of -1 asks to exit, and 0 resets both menu levels to -1.
 		int LoadingStatus=LoadingCanvas.status;
 		if (keyCode == KeyEvent.KEYCODE_BACK) {
             switch(LoadingStatus)
             {
             case 2:
                 switch(GS.menuStatus)
                 {
                 case -1:
                 	// isClick stops repeated back presses from opening more exit dialogs; only
                 	// onCancelExit clears it.
                 	if (!isClick) {
                         isClick=true;
         	             exitGame();
         	         }
                     break;
                 case 0:
                 	((MenuView)gameMenuCanvas.gameInterface).setMenuStatus(-1);
                 	((MenuView)gameMenuCanvas.gameInterface).setMenu2Status(-1);
                     break;
                 }
                 break;
             case 3:
                 // The game is paused only when GameUI is not already handling a click.
                 if(!GameUI.ui.isClick) GameUI.ui.setGameStatus(GS.GAME_PAUSE);
                 break;
             }
           }
           return super.onKeyUp(keyCode, event);
 	}
 	
 	
 	private boolean isClick = false;
 	/**
 	 * The exit flow is handed to GameInterface, which reports the user's choice through gecb.
 	 */
 	public void exitGame() {
         GameInterface.exit(
             bffa,
             gecb);
     }
 	
 	
 	 public void viewMore() {
         GameInterface.viewMoreGames(this);
     }
 	
 	
 	
 	
 	
 	
 	//退出游戏回调
     GameInterface.GameExitCallback gecb =new GameInterface.GameExitCallback() {
 		public void onConfirmExit() {
 			// Confirming the exit finishes the activity, which leads to onDestroy and then process
 			// exit.
 			bffa.finish();
 		}
 		public void onCancelExit() {
 			// Clearing the flag lets the next back press open the exit dialog again.
 			isClick = false;

 		}
 	};
}

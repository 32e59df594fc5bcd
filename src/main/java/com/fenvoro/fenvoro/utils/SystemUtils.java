/*
 * Queries the system ActivityManager and KeyguardManager. getAppSatus and isRunning inspect up to
 * 20 tasks from getRunningTasks, and isLock disables the keyguard when input is restricted by the
 * lock screen. No state is kept between calls.
 */
package com.fenvoro.fenvoro.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.KeyguardManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {
	/**
	 * 获取App状态,判断程序是否在前台运行
	 * @param context
	 * @param pkgName
	 */
	public static int getAppSatus(Context context, String pkgName) {  
		// Returns 1 when pkgName owns the top activity of the first task, 2 when it tops any other
		// listed task, and 3 otherwise, which includes an empty list.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Since Android 5.0, getRunningTasks returns only the caller's own tasks: none while the app is not running.
		List<RunningTaskInfo> list = am.getRunningTasks(20);
		if (!list.isEmpty() && list.get(0).topActivity.getPackageName().equals(pkgName)) {
			return 1;
		}else{
			for (RunningTaskInfo info : list) {
				if(info.topActivity.getPackageName().equals(pkgName)){
					return 2;//应用程序位于后台
				}
			}
			return 3;//应用程序无启动
		}
	}
	
	
	/**
	 * 判断指定Activity是否位于某个任务栈的栈顶
	 * @param context
	 * @param pkgName
	 */
	public static boolean isRunning(Context context,String pkgName, Activity activity) {  
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> list = am.getRunningTasks(20);
		for (RunningTaskInfo info : list) {
			// Matches only the activity's class name against each task's top activity; pkgName is
			// not read. A null activity gives false.
			if(activity != null && info.topActivity.getClassName().equals(activity.getClass().getName())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断当前屏幕是否锁屏，锁屏时解锁
	 */
	public static void isLock(Context context){
		KeyguardManager km= (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
		// A keyguard lock with an empty tag is created and disabled only while the keyguard
		// restricts input.
		if( km.inKeyguardRestrictedInputMode()){
			//当前处于锁屏状态
			km.newKeyguardLock("").disableKeyguard();//解锁
		}
	}


}

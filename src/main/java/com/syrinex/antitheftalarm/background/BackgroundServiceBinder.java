/*
 * Binder returned from onBind that holds the movement service which created it.
 */
package com.syrinex.antitheftalarm.background;

import android.os.Binder;

public class BackgroundServiceBinder extends Binder {
	final BackgroundMovementService service;
	
	public BackgroundServiceBinder(BackgroundMovementService service) {
		super();
		this.service = service;
	}
}

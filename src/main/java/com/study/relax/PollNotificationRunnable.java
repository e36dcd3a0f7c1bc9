package com.study.relax;

class PollNotificationRunnable implements Runnable {
	final NotificationService service;
	
	PollNotificationRunnable(NotificationService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		try {
			int charSec = 600000;
			service.handler.postDelayed(this, charSec);
			service.fetchNotifications();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Polls every 600000 ms (10 minutes), posting the next run before fetching so that an exception in
 * fetchNotifications does not stop the cycle.
 */
package com.study.relax;

class PollNotificationRunnable implements Runnable {
	final NotificationService service;
	
	PollNotificationRunnable(NotificationService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		try {
			service.handler.postDelayed(this, 600000);
			service.fetchNotifications();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

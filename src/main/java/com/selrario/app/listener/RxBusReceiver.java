/*
 * Receiver for messages posted on an RxBus, each carrying an int flag and an object tag.
 */
package com.selrario.app.listener;

public interface RxBusReceiver {

	/**
	 * 接收rxbus传来的消息
	 */
	void receiverFromRxBus(int flag, Object tag);
}

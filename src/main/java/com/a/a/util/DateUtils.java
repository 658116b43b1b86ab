package com.a.a.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * <pre>
 * 현재 일시? 시간? 정보 얻기
 * </pre>
 * 
 */
public final class DateUtils {
	/**
	 * kk is the hour from 1 to 24, so midnight prints as 24:00:00.000.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("kk:mm:ss.SSS");
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	
	/**
	 * 식별 시간 반환
	 * 
	 * <pre>
	 * 예) "20120101"
	 * </pre>
	 */
	public static String getDateString() {
		return dateFormat.format(new Date());
	}
	
	/**
	 * 현재 시간(현재 일시의 시간만)
	 * 
	 * <pre>
	 * 예) 15:30:56.555
	 * </pre>
	 */
	public static String getTimeString() {
		return timeFormat.format(new Date());
	}	
	
	/**
	 * local time(millisec) 반환; unix time 에 timezone offset 을 더한 값
	 */
	public static long getLocalTimeMillis() {
		long now = System.currentTimeMillis();
		return now + TimeZone.getDefault().getOffset(now);
	}
	
	/**
	 * 0시 부터 초로 계산하여 86400 초를 넘지 않았으면 그냥 그 시간을, 넘었으면 넘은 값을 반환
	 */
	public static int getSecondsOfDay() {
		// The result is in 0..86399; a local time of 01:00:05 gives 3605.
		return (int)((getLocalTimeMillis() / 1000) % (60*60*24));
	}
}

package com.game.response;

import static org.junit.Assert.assertEquals;

import com.a.textfilter.QueryStringParser;
import com.a.textfilter.ResultCallback;
import com.game.data.GameData;
import com.game.data.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room messages as they reach the room processor, with seats that the player list leaves out. */
@RunWith(RobolectricTestRunner.class)
public class GameRoomProcessorTest {
	/**
	 * GameData is a singleton, so the team list read below is the one these two messages filled.
	 */
	@Test
	public void motoChoiceSkipsPlaceholderSeats() {
		// Each callback is kept as "tag=code", so both the order and the result code of the two
		// messages are checked at the end.
		final List<String> events = new ArrayList<String>();
		GameRoomProcessor processor = new GameRoomProcessor(new ResultCallback() {
			public void onResult(String tag, int code, String data) {
				events.add(tag + "=" + code);
			}
		});
		// one player in seat 0; seats 1 to 7 hold placeholders with uid 0, which the list leaves out
		processor.accept(new QueryStringParser("7&uid0=100001&uname0=rider"));
		// Message 12 carries moto0 and moto1, but only seat 0 has a player, so moto0=3 is the
		// value that must reach the first team entry.
		processor.accept(new QueryStringParser("12&myTurn=0&loadResTimes=40&moto0=3&moto1=5"));
		assertEquals(3, ((Player) GameData.getInstance().getTeamList().get(0)).moto);
		assertEquals(Arrays.asList("7=0", "12=0"), events);
	}
}

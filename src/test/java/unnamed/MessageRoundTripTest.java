/*
 * Round-trip tests for the message classes: each builds a message, serializes it with
 * MessageRuntimeTest.bytesOf, merges the bytes into a fresh builder and compares fields. They
 * cover nested messages and an unset submessage, repeated ints and repeated messages, enum fields
 * including a number with no constant, bytes, UTF-8 strings, negative int32 and int64 values, and
 * unknown fields or wire types being skipped. PacketWriter writes raw fields directly where a test
 * needs bytes no builder would produce.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class MessageRoundTripTest {

	/**
	 * Delegates, so both message test classes serialize the same way.
	 */
	private static byte[] bytesOf(MessageLite message) throws Exception {
		return MessageRuntimeTest.bytesOf(message);
	}

	@Test
	public void nestedMessages() throws Exception {
		PlayerInfoAckBuilder sent = PlayerInfoAck.newBuilder().setResult(0).setInfoType(0)
				.setRoleInfo(RoleInfo.newBuilder().setRoleName("张三").setMemberSeconds(86400L).setNetType(3).build())
				.setProfile(ProfileInfo.newBuilder().setLevelTitleRaw(5).setRunCount(2).build());
		PlayerInfoAckBuilder builder = PlayerInfoAck.newBuilder();
		builder.mergeFrom(bytesOf(sent.build()));
		PlayerInfoAck back = builder.build();
		assertEquals("张三", back.getRoleInfo().getRoleName());
		assertEquals(86400L, back.getRoleInfo().getMemberSeconds());
		assertEquals(3, back.getRoleInfo().getNetType());
		assertEquals(5, back.getProfile().getLevelTitleRaw());
		assertEquals(2, back.getProfile().getRunCount());
		// The member field was never set, so the getter returns the shared default instance,
		// checked by identity, and its balance reads 0.
		assertSame(MemberInfo.getDefaultInstance(), back.getMember());
		assertEquals(0L, back.getMember().getBalance());
	}

	@Test
	public void repeatedIntsAndMessages() throws Exception {
		DealCardNtfBuilder sent = DealCardNtf.newBuilder().setFirstSeat(2);
		// Seat i gets cards [i, 52, 53] and timeThink 15 + i; for example seat 2 gets 17 and [2,
		// 52, 53].
		for (int seat = 0; seat < 3; seat++) {
			HandCards cards = HandCards.newBuilder().addCard(seat).addCard(52).addCard(53).build();
			sent.addSeatInfo(PlayerSeatInfo.newBuilder().setTimeThink(15 + seat).setHandCards(cards).build());
		}
		DealCardNtfBuilder builder = DealCardNtf.newBuilder();
		builder.mergeFrom(bytesOf(sent.build()));
		DealCardNtf back = builder.build();
		assertEquals(2, back.getFirstSeat());
		assertEquals(3, back.getSeatCount());
		for (int seat = 0; seat < 3; seat++) {
			assertEquals(15 + seat, back.getSeatInfo(seat).getTimeThink());
			// Compared with a boxed list, so both the values and their order must survive.
			assertEquals(Arrays.asList(seat, 52, 53), back.getSeatInfo(seat).getHandCards().getCardList());
		}

		CardListBuilder cards = CardList.newBuilder();
		cards.mergeFrom(bytesOf(CardList.newBuilder().addCard(7).addCard(20).addLaiziValue(20).addLaiziValue(9).build()));
		CardList list = cards.build();
		// getCount counts card entries only, so the two lists stay separate: 2 cards and 2 laizi
		// values, with index 1 of each being 20 and 9.
		assertEquals(2, list.getCount());
		assertEquals(20, list.getCard(1));
		assertEquals(2, list.getLaiziValueCount());
		assertEquals(9, list.getLaiziValue(1));
	}

	@Test
	public void enums() throws Exception {
		CallLordReqBuilder builder = CallLordReq.newBuilder();
		builder.mergeFrom(bytesOf(CallLordReq.newBuilder().setSessionId(9).setCall(CallLordResult.CALL_LORD_NO_CHANCE).build()));
		assertEquals(CallLordResult.CALL_LORD_NO_CHANCE, builder.build().getCall());
		// An enum field that was never set reads CALL_LORD_NULL.
		assertEquals(CallLordResult.CALL_LORD_NULL, CallLordReq.newBuilder().build().getCall());

		GameEnterAckBuilder ack = GameEnterAck.newBuilder();
		ack.mergeFrom(bytesOf(GameEnterAck.newBuilder().setResult(256).setGameType(GameTypeResult.GAME_TYPE_LAIZI).build()));
		assertEquals(GameTypeResult.GAME_TYPE_LAIZI, ack.build().getGameType());

		// Writes int32 9 raw under field number 6, which the assert reads as gameType; 9 matches
		// no constant, so the parsed field keeps its default GAME_TYPE_NORMAL.
		PacketWriter unknownValue = PacketWriter.create(new ByteArrayOutputStream());
		unknownValue.writeInt32(6, 9);
		ack = GameEnterAck.newBuilder();
		ack.mergeFrom(unknownValue.toByteArray());
		assertEquals(GameTypeResult.GAME_TYPE_NORMAL, ack.build().getGameType());
	}

	@Test
	public void bytesStringsAndNegativeLongs() throws Exception {
		// The token includes 0 and -1, so the check covers bytes that are zero or have the high
		// bit set.
		ByteString token = ByteString.copyFrom(new byte[] {0, -1, 7});
		EnterRoomReqBuilder req = EnterRoomReq.newBuilder();
		req.mergeFrom(bytesOf(EnterRoomReq.newBuilder().setToken(token).setNickname("玩家").setNetworkType(-1).build()));
		EnterRoomReq back = req.build();
		assertEquals(token, back.getToken());
		assertEquals("玩家", back.getNickname());
		assertEquals(-1, back.getNetworkType());
		// userId was never set, so it reads as the empty string.
		assertEquals("", back.getUserId());

		NotifyLeaveGameReqBuilder leave = NotifyLeaveGameReq.newBuilder();
		// A negative value beyond the int range must come back as the same long.
		leave.mergeFrom(bytesOf(NotifyLeaveGameReq.newBuilder().setReason(1).setRecommend(-123456789012L).build()));
		assertEquals(-123456789012L, leave.build().getRecommend());
	}

	@Test
	public void unknownFieldsAreSkippedAndNullClears() throws Exception {
		// Fields 20 to 22 are unknown to BindAck, and field 1 is written twice: as int32 7, then
		// as a string. The result stays 7, so both the unknown fields and the string with the
		// wrong wire type are skipped instead of overwriting it.
		PacketWriter writer = PacketWriter.create(new ByteArrayOutputStream());
		writer.writeString(20, "x");
		writer.writeInt64(21, -1L);
		writer.writeMessage(22, RoomCount.newBuilder().setRoomId(4).build());
		writer.writeInt32(1, 7);
		writer.writeString(1, "wrong wire type");
		BindAckBuilder builder = BindAck.newBuilder();
		builder.mergeFrom(writer.toByteArray());
		assertEquals(7, builder.build().getResult());

		// Setting null after a value clears the field, so it reads "" and the message serializes
		// to zero bytes.
		LoginReq cleared = LoginReq.newBuilder().setCert("c").setCert(null).build();
		assertEquals("", cleared.getCert());
		assertArrayEquals(new byte[0], bytesOf(cleared));

		NotifyMsg empty = NotifyMsg.newBuilder().build();
		assertFalse(empty.isInitialized());
		// The AssertionError is not the caught type, so it escapes and fails the test if
		// checkInitialized returns normally.
		try {
			empty.checkInitialized();
			throw new AssertionError("checkInitialized passed without content");
		} catch (UninitializedMessageException expected) {
		}
	}
}

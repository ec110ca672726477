// Stand-in for the game servers' user store: one record per account name, kept in memory.
package stubs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Account {
	private static final Map<String, Account> byName = new ConcurrentHashMap<String, Account>();
	private static final Map<String, Account> byUserId = new ConcurrentHashMap<String, Account>();

	public final String name;
	/** The platform id, known once the account enters a room. */
	public String userId = "";
	public String nickName;
	public long coins = 5000;
	public long beans = 100;
	/** 2 = VIP. */
	public int vipType;
	public long memberSeconds;
	public final long createTime = System.currentTimeMillis() / 1000;
	public String phone = "";
	/** The session token of the last hall sign-in. */
	public String token = "";
	/** The phone and code of a bind still to be verified. */
	public String pendingPhone = "", code = "";
	public int freeCoinsTaken;
	public int wins, losses, streak, maxStreak;
	/** Games played per room id. */
	public final Map<Integer, Integer> roomGames = new ConcurrentHashMap<Integer, Integer>();

	private Account(String name) {
		this.name = name;
		nickName = name;
	}

	public static Account get(String name) {
		return byName.computeIfAbsent(name == null ? "" : name, Account::new);
	}

	public static java.util.Collection<Account> all() {
		return byName.values();
	}

	/** The id the platform's sign-in gives an account name (as its stand-in OGSdkUCenter does). */
	static String platformId(String name) {
		return String.valueOf(10000000 + (name.hashCode() & 0x7fffffff) % 90000000);
	}

	/** The account with that platform id, or null. */
	public static Account byUserId(String userId) {
		return byUserId.get(userId);
	}

	void setUserId(String id) {
		userId = id;
		byUserId.put(id, this);
	}

	/** The account that bound phone, or null. */
	static Account byPhone(String phone) {
		for (Account a : byName.values()) {
			if (a.phone.equals(phone)) {
				return a;
			}
		}
		return null;
	}
}

/*
 * Stand-in for TalkingData's game analytics (its server can't be had): the player's account,
 * each change of which is logged.
 */
package com.tendcloud.tenddata;

public class TDGAAccount {
	public enum AccountType { TYPE1 }

	public enum Gender { UNKNOW }

	private final String accountId;
	private String accountName;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
		this.accountName = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		log("setAccount", accountId);
		return new TDGAAccount(accountId);
	}

	/**
	 * Every setter only prints its value, while the real SDK reports account changes to
	 * TalkingData's servers.
	 */
	private static void log(String what, Object value) {
		System.out.println(String.format("[TDGAAccount] %s %s", what, value));
	}

	public void setAccountType(AccountType type) {
		log("setAccountType", type);
	}

	public void setAccountName(String name) {
		accountName = name;
		log("setAccountName", name);
	}

	public String getAccountName() {
		return accountName;
	}

	public void setLevel(int level) {
		log("setLevel", level);
	}

	public void setGender(Gender gender) {
		log("setGender", gender);
	}

	public void setAge(int age) {
		log("setAge", age);
	}

	public void setGameServer(String gameServer) {
		log("setGameServer", gameServer);
	}
}

/*
 * Holds a card brand string with int counts and double amounts as a plain mutable bean: an empty
 * constructor, then a getter and setter pair per field, with no validation or derived values.
 */
package at.elteria.pos.ecr.tecs;

public class DetailedEODData {

	private String cardBrand;
	private int creditCount;
	private double creditAmount;
	private double tipAmount;
	private double creditTotal;
	private int debitCount;
	private double debitTotal;

	/**
	 * Every field stays null or zero until its setter is called.
	 */
	public DetailedEODData(){

	}

	public String getCardBrand() {
		return cardBrand;
	}

	public void setCardBrand(String cardBrand) {
		this.cardBrand = cardBrand;
	}

	public int getCreditCount() {
		return creditCount;
	}

	public void setCreditCount(int creditCount) {
		this.creditCount = creditCount;
	}

	public double getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(double creditAmount) {
		this.creditAmount = creditAmount;
	}

	public double getTipAmount() {
		return tipAmount;
	}

	public void setTipAmount(double tipAmount) {
		this.tipAmount = tipAmount;
	}

	public double getCreditTotal() {
		return creditTotal;
	}

	/**
	 * Stored as given; nothing here computes it from creditAmount and tipAmount.
	 */
	public void setCreditTotal(double creditTotal) {
		this.creditTotal = creditTotal;
	}

	public int getDebitCount() {
		return debitCount;
	}

	public void setDebitCount(int debitCount) {
		this.debitCount = debitCount;
	}

	public double getDebitTotal() {
		return debitTotal;
	}

	/**
	 * Accepts any double, including negatives.
	 */
	public void setDebitTotal(double debitTotal) {
		this.debitTotal = debitTotal;
	}

	
}

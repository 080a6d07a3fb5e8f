package at.evronix.pos.ecr.tecs;

/**
 * Special data structure for "Detailed EOD" reports.
 */
public class DetailedEODData {
  /**
   * Plain holder with no validation; every field stays zero or null until its setter runs.
   */
  private String cardBrand;
  private int creditCount;
  private double creditAmount;
  private double tipAmount;
  /**
   * Stored as given and never derived here, so the caller must keep creditTotal equal to
   * creditAmount plus tipAmount, e.g. 100.00 and 5.00 give 105.00.
   */
  private double creditTotal;
  private int debitCount;
  private double debitTotal;

  public DetailedEODData() {
  }

  /**
   * @return The cardBrand name.
   */
  public String getCardBrand() {
    return cardBrand;
  }

  public void setCardBrand(String cardBrand) {
    this.cardBrand = cardBrand;
  }

  /**
   * @return The number of credit transactions.
   */
  public int getCreditCount() {
    return creditCount;
  }

  public void setCreditCount(int creditCount) {
    this.creditCount = creditCount;
  }

  /**
   * @return The amount of credit without any tips
   */
  public double getCreditAmount() {
    return creditAmount;
  }

  public void setCreditAmount(double creditAmount) {
    this.creditAmount = creditAmount;
  }

  /**
   * @return The total tip amount
   */
  public double getTipAmount() {
    return tipAmount;
  }

  public void setTipAmount(double tipAmount) {
    this.tipAmount = tipAmount;
  }

  /**
   * @return The total credit amount (including tips)
   */
  public double getCreditTotal() {
    return creditTotal;
  }

  public void setCreditTotal(double creditTotal) {
    this.creditTotal = creditTotal;
  }

  /**
   * @return The number of debit transactions.
   */
  public int getDebitCount() {
    return debitCount;
  }

  public void setDebitCount(int debitCount) {
    this.debitCount = debitCount;
  }

  /**
   * @return The total debit amount
   */
  public double getDebitTotal() {
    return debitTotal;
  }

  public void setDebitTotal(double debitTotal) {
    this.debitTotal = debitTotal;
  }
}

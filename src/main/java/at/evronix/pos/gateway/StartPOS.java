/*
 * Runs a console menu loop that reads lines from standard input. On option 1 it reads an amount,
 * sends a purchase through the client from ECRBase.getTecsClient() and prints the sales receipt
 * built from the response. The loop ends on X or when input ends and readLine returns null.
 */
package at.evronix.pos.gateway;

import at.evronix.pos.ecr.ECRBase;
import at.evronix.pos.ecr.ReceiptHeader;
import at.evronix.pos.ecr.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class StartPOS {

    public static void main(String[] args) {

        String inp = mainMenu();

        // Any other input, including the empty string returned after a read error, just shows the
        // menu again.
        while(inp != null && !inp.equals("X")) {
            if (inp.equals("1")) {
                purchase();
            }
            inp = mainMenu();
        }

        System.out.println("Good Bye!");
    }

    private static void purchase() {
        System.out.print("Amount: ");
        String sAmount = readConsole();
        try {
            // A non-numeric amount throws NumberFormatException, which the catch below handles so
            // the menu loop continues.
            double amount = Double.parseDouble(sAmount);

            ECRBase e = ECRBase.getTecsClient();
            Response res = e.purchase(amount, 1.0);

            System.out.println(res.GenerateReceipt(ReceiptHeader.SALES));

        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static String mainMenu() {

        System.out.println("HPG - ECR Simulation");
        System.out.println();

        System.out.println("[1] Purchase");

        System.out.println("[X] Exit");

        System.out.print("Choose your option: ");
        return readConsole();
    }

    /**
     * One reader is reused for all reads so that input already buffered is not lost between calls.
     */
    private static final BufferedReader CONSOLE_READER = new BufferedReader(new InputStreamReader(System.in));

    private static String readConsole() {
        BufferedReader reader = CONSOLE_READER;
        try {
            return reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning an empty string instead of null keeps the main loop running after an I/O
            // error.
            return "";
        }
    }
}

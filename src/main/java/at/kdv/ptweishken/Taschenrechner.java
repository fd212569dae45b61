/*
 * Lets the user type a simple arithmetic expression on a keypad and shows its value. Every key
 * shares one listener that acts on the key's label. The expression text is restored from and saved
 * to myAktuelledaten, so it survives leaving the screen. ausrechnen splits the text into number
 * tokens and operator strings and folds them left to right into a float, handling multiplication
 * by adjusting the running total. The result is shown with two decimals, and input that cannot be
 * parsed shows a short message and 0.
 */
package at.kdv.ptweishken;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Taschenrechner extends AppCompatActivity {

    /**
     * tvrechnung holds the expression being typed, and tvsumme holds the formatted result of the
     * last evaluation.
     */
    TextView tvrechnung;
    TextView tvsumme;

    Activity myactivity;

    private View.OnClickListener bttarelistener = new View.OnClickListener() {
        public void onClick(View v)
        {
            Button button =(Button)v;
            // Dispatches on the button's visible text, so the layout labels are the contract:
            // changing a key's text changes what it does.
            switch (button.getText().toString())
            {
                case "C":
                    tvrechnung.setText("");
                    break;
                case "X":
                    String s = tvrechnung.getText().toString();
                    int len = s.length();
                    // Removes one character from the end; on an empty expression it leaves it
                    // empty instead of calling substring with -1.
                    if (len > 0) tvrechnung.setText(s.substring(0, s.length()-1));
                    else tvrechnung.setText("");
                    break;
                case "=":
                    ausrechnen(tvrechnung.getText().toString());
                    break;
                default:
                    // Digits, operators and the decimal key all just append their label; nothing
                    // is evaluated until = is pressed.
                    tvrechnung.append(button.getText().toString());
                    break;
            }
        }
    };

    private View.OnClickListener btzurückartedlistener = new View.OnClickListener() {
        public void onClick(View v)
        {
            // Only the expression is saved, not the result; onCreate evaluates it again on the
            // next opening.
            myAktuelledaten.setRechnung(tvrechnung.getText().toString());
            myactivity.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_taschenrechner);
        myactivity = this;

        tvrechnung = (TextView)findViewById(R.id.tvrechnung);
        tvrechnung.setText(myAktuelledaten.getRechnung());
        tvsumme = (TextView)findViewById(R.id.tvsumme);
        tvsumme.setText("");

        Button bttareC = (Button)findViewById(R.id.bttareC);
        bttareC.setOnClickListener(this.bttarelistener);

        Button bttareL = (Button)findViewById(R.id.bttareL);
        bttareL.setOnClickListener(this.bttarelistener);

        Button bttareG = (Button)findViewById(R.id.bttareG);
        bttareG.setOnClickListener(this.bttarelistener);

        Button bttareplus = (Button)findViewById(R.id.bttareplus);
        bttareplus.setOnClickListener(this.bttarelistener);

        Button bttareminus = (Button)findViewById(R.id.bttareminus);
        bttareminus.setOnClickListener(this.bttarelistener);

        Button bttaremal = (Button)findViewById(R.id.bttaremal);
        bttaremal.setOnClickListener(this.bttarelistener);

        Button bttare1 = (Button)findViewById(R.id.bttare1);
        bttare1.setOnClickListener(this.bttarelistener);

        Button bttare2 = (Button)findViewById(R.id.bttare2);
        bttare2.setOnClickListener(this.bttarelistener);

        Button bttare3 = (Button)findViewById(R.id.bttare3);
        bttare3.setOnClickListener(this.bttarelistener);

        Button bttare4 = (Button)findViewById(R.id.bttare4);
        bttare4.setOnClickListener(this.bttarelistener);

        Button bttare5 = (Button)findViewById(R.id.bttare5);
        bttare5.setOnClickListener(this.bttarelistener);

        Button bttare6 = (Button)findViewById(R.id.bttare6);
        bttare6.setOnClickListener(this.bttarelistener);

        Button bttare7 = (Button)findViewById(R.id.bttare7);
        bttare7.setOnClickListener(this.bttarelistener);

        Button bttare8 = (Button)findViewById(R.id.bttare8);
        bttare8.setOnClickListener(this.bttarelistener);

        Button bttare9 = (Button)findViewById(R.id.bttare9);
        bttare9.setOnClickListener(this.bttarelistener);

        Button bttare0 = (Button)findViewById(R.id.bttare0);
        bttare0.setOnClickListener(this.bttarelistener);

        Button bttarekomma = (Button)findViewById(R.id.bttarekomma);
        bttarekomma.setOnClickListener(this.bttarelistener);

        Button btzurücktare = (Button)findViewById(R.id.btzurücktare);
        btzurücktare.setOnClickListener(this.btzurückartedlistener);

        // Evaluates the restored expression right away so tvsumme matches it; an empty expression
        // shows 0.
        ausrechnen(tvrechnung.getText().toString());
    }


    /**
     * INIT means no character has been read yet; the other two states record whether the previous
     * character belonged to a number.
     */
    enum State {INIT, PARSING_DIGIT, PARSING_NON_DIGIT}
    public void ausrechnen(String rechnung)
    {
        if (rechnung.length() > 0) {
            try {
                List<String> tokenList = new ArrayList<String>();
                int startPos = 0;

                State state = State.INIT;
                for (int i = 0; i < rechnung.length(); i++) {
                    // Digits and '.' extend a number token; any other character closes the current
                    // number. Non-digit runs are not stored, except that a run at the very end is
                    // taken by the final add below. For example, "12+" yields the token "+", which
                    // parseFloat rejects and the catch reports.
                    if ((rechnung.charAt(i) >= '0' && rechnung.charAt(i) <= '9') || rechnung.charAt(i) == '.') {
                        if (state == State.PARSING_NON_DIGIT) {
                            startPos = i;
                        }
                        state = State.PARSING_DIGIT;
                    } else {
                        if (state == State.PARSING_DIGIT) {
                            tokenList.add(rechnung.substring(startPos, i));
                            startPos = i;
                        }
                        state = State.PARSING_NON_DIGIT;
                    }
                }
                // Adds the last run starting at startPos; for "12+3*4" the tokens are 12, 3 and 4.
                tokenList.add(rechnung.substring(startPos));

                // Splitting on number runs leaves the operators. Because the expression starts
                // with a number, element 0 is an empty string, so opearors[i] is the operator
                // before tokenArray[i]; for "12+3*4" the array is "", "+", "*".
                String[] opearors = rechnung.split("[0-9.]+");
                String[] tokenArray = tokenList.toArray(new String[tokenList.size()]);
                float result = Float.parseFloat(tokenArray[0]);
                float letzeswertmalrechnung =0;
                for (int i = 1; i < tokenArray.length; i++) {
                    switch (opearors[i]) {
                        case "+":
                            result += Float.parseFloat(tokenArray[i]);
                            break;
                        case "-":
                            result -= Float.parseFloat(tokenArray[i]);
                            break;
                        case "*":
                            // Punkt vor Strich: das zuletzt addierte Produkt bzw. den letzten Operanden durch das neue Produkt ersetzen
                            if (i>0 & opearors[i-1].equals("*"))
                            {
                                // Chained multiplication: the previous product is already in
                                // result, so it is multiplied by the new operand and the
                                // difference is added. For 2+3*4*5 the product 12 becomes 60 and
                                // result goes from 14 to 62.
                                float neuerwert = Float.parseFloat(tokenArray[i]) * letzeswertmalrechnung;
                                result += (neuerwert-letzeswertmalrechnung);
                                letzeswertmalrechnung = neuerwert;
                            }
                            else {
                                // First multiplication in a chain: the two operands are multiplied
                                // and the product minus the left operand is added. For 12+3*4 the
                                // + step put 3 into result, so result goes from 15 to 15+12-3 =
                                // 24. After a - the left operand was subtracted, so both carry
                                // its sign: 12-3*4 goes from 9 to 9-12+3 = 0.
                                float links = Float.parseFloat(tokenArray[i-1]);
                                if (opearors[i-1].equals("-")) links = -links;
                                letzeswertmalrechnung = links * Float.parseFloat(tokenArray[i]);
                                result += (letzeswertmalrechnung-links);
                            }
                            break;
                        case "/+":
                            result = result / Float.parseFloat(tokenArray[i]);
                            break;
                        default:
                            // Two operator keys in a row, such as "+-", are no valid operator.
                            throw new IllegalArgumentException(opearors[i]);
                    }
                }
                // Pattern 0.00 rounds to two decimals with the default locale's separator, so 24
                // shows as 24.00 or 24,00.
                DecimalFormat df2 = new DecimalFormat("0.00");
                tvsumme.setText(df2.format(result));
            } catch (Exception ex) {
                // Any failure in tokenizing, parsing or indexing lands here, shows a short message
                // and sets the result to 0.
                Toast.makeText(myactivity, "ungültige Rechnung! ... ", Toast.LENGTH_SHORT).show();
                tvsumme.setText("0");
            }
        }
        else {
            tvsumme.setText("0");
        }

    }

}

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * A number field with a scrollbar that steps it by co_ile within min..max; up raises the number.
 */
class Value_moj extends Panel implements AdjustmentListener,TextListener
{ TextField war;
  Scrollbar scroll;
  double co_ile,min,max;

  Value_moj(double pocz,double co_ile,double min,double max)
  { this.co_ile=co_ile;this.min=min;this.max=max;
    setLayout(new BorderLayout());
    war=new TextField();
    scroll=new Scrollbar(Scrollbar.VERTICAL,0,1,0,(int)Math.round((max-min)/co_ile)+1);
    add(war,BorderLayout.CENTER);
    add(scroll,BorderLayout.EAST);
    // Registered first, so the field shows the new number before other listeners read it.
    scroll.addAdjustmentListener(this);
    war.addTextListener(this);
    set_wartosc(pocz);
  }
  public void addKeyListener(KeyListener l)
  { war.addKeyListener(l);
  }
  public void addFocusListener(FocusListener l)
  { war.addFocusListener(l);
  }
  void addAdjustmentListener(AdjustmentListener l)
  { scroll.addAdjustmentListener(l);
  }
  double get_wartosc()
  { return Double.parseDouble(war.getText().trim());
  }
  void set_wartosc(double w)
  { war.setText(w==(long)w ? String.valueOf((long)w) : String.valueOf(w));
    ustaw_scroll(w);
  }
  void ustaw_scroll(double w)
  { scroll.setValue((int)Math.round((max-w)/co_ile));
  }
  /**
   * True when the field holds no number, or one outside min..max.
   */
  boolean is_error()
  { try
    { double w=get_wartosc();
      return !(w>=min && w<=max);
    }
    catch(NumberFormatException e)
    { return true;
    }
  }
  public void adjustmentValueChanged(AdjustmentEvent e)
  { set_wartosc(max-e.getValue()*co_ile);
  }
  /**
   * A typed number moves the scrollbar too, so the next step starts from it.
   */
  public void textValueChanged(TextEvent e)
  { if (!is_error()) ustaw_scroll(get_wartosc());
  }
}

package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The pay code is read from the "payRecode" store; only this test writes it. */
public class PayStoreTest {

   @Test
   public void readsZeroThenWhatWasWrittenLast() {
      Emulator.app();
      // Each new PayStore reloads payCode from the store.
      new PayStore();
      assertEquals(0, PayStore.payCode);
      PayStore.writeRecord(5, "payRecode");
      new PayStore();
      assertEquals(5, PayStore.payCode);
      PayStore.writeRecord(9, "payRecode");
      new PayStore();
      assertEquals(9, PayStore.payCode);
   }
}

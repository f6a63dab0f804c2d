/*
 * Builds MicroEmulator's headless setup once per test run and shares one TYApp across all tests.
 * The static helpers give tests a black-filled painter over an image and read back a pixel's
 * colour.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import main.TYApp;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/** Sets MicroEmulator's MIDP classes up in-process once, with a TYApp as the current MIDlet. */
final class Emulator implements EmulatorContext {

   private static TYApp app;

   private final DisplayComponent display = new NoUiDisplayComponent();
   private final InputMethod input = new J2SEInputMethod();
   private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
   private final FontManager fonts = new J2SEFontManager();

   /**
    * Synchronized and lazy, so tests in any order get the same TYApp. Common is configured before
    * the TYApp is created and made the current MIDlet, which Display.getDisplay(app) in the tests
    * relies on.
    */
   static synchronized TYApp app() {
      if (app == null) {
         new Common(new Emulator()).initParams(new ArrayList(Arrays.asList(new String[] { "--rms", "memory" })),
               new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
               J2SEDevice.class);
         app = new TYApp();
         MIDletBridge.setCurrentMIDlet(app);
      }
      return app;
   }

   /** A painter over a mutable image, which it first fills with black. */
   static ScreenPainter painter(Image image) {
      // Makes sure the emulator is set up before the image's Graphics is used.
      app();
      ScreenPainter painter = new ScreenPainter();
      painter.setGraphics(image.getGraphics());
      // The black background lets tests tell untouched pixels by 0x000000.
      painter.fillRect(0x000000, 0, 0, image.getWidth(), image.getHeight());
      return painter;
   }

   static int rgb(Image image, int x, int y) {
      int[] pixel = new int[1];
      image.getRGB(pixel, 0, 1, x, y, 1, 1);
      // getRGB gives ARGB; masking drops the alpha so results compare with plain 0xRRGGBB colours.
      return pixel[0] & 0xffffff;
   }

   public DisplayComponent getDisplayComponent() { return display; }
   public InputMethod getDeviceInputMethod() { return input; }
   public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
   public FontManager getDeviceFontManager() { return fonts; }
   /**
    * Resources are looked up on the test classpath through this class.
    */
   public InputStream getResourceAsStream(String name) { return getClass().getResourceAsStream(name); }
   public boolean platformRequest(String url) { return false; }
}

package lccontrollerv30;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.AnnClassToDB;

/**
 * Stand-in for the host program's per-driver store. The fields marked @AnnClassToDB(save = "1")
 * are kept in a properties file (type 0 = int, type 2 = String); a missing file leaves the
 * object's defaults.
 */
public class LCControllerProperties {

    private final String fileName;

    public LCControllerProperties(String fileName) {
        this.fileName = fileName;
    }

    public void loadPropertyFromDB(Object obj) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            p.load(in);
            for (Field f : obj.getClass().getDeclaredFields()) {
                AnnClassToDB ann = f.getAnnotation(AnnClassToDB.class);
                String value = p.getProperty(f.getName());
                if (ann != null && ann.save().equals("1") && value != null) {
                    f.setAccessible(true);
                    f.set(obj, ann.type() == 0 ? (Object) Integer.valueOf(value) : value);
                }
            }
        } catch (java.io.FileNotFoundException ex) {
            // nothing saved yet
        } catch (IOException | IllegalAccessException ex) {
            Logger.getLogger(LCControllerProperties.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void savePropertyToDB(Object obj) {
        Properties p = new Properties();
        try (OutputStream out = new FileOutputStream(fileName)) {
            for (Field f : obj.getClass().getDeclaredFields()) {
                AnnClassToDB ann = f.getAnnotation(AnnClassToDB.class);
                if (ann != null && ann.save().equals("1")) {
                    f.setAccessible(true);
                    p.setProperty(f.getName(), String.valueOf(f.get(obj)));
                }
            }
            p.store(out, obj.getClass().getName());
        } catch (IOException | IllegalAccessException ex) {
            Logger.getLogger(LCControllerProperties.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}

/*
 * Copies the bundled YAML language files into a "lang" folder under the plugin's data folder, then
 * loads one of them into the public messages configuration picked by a language code.
 * langDirCreate has to run before languageSet, because languageSet only reads from disk and never
 * copies. A missing or broken file makes the load throw, and the error is only logged. Each call
 * to languageSet replaces messages, so code that reads it gets the latest choice.
 */
package files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.vellavan.elytra_effects.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageFiles {
	
	// The variables
	Main plugin;
	/**
	 * Null until the first languageSet call, and after that a fresh YamlConfiguration on every
	 * call.
	 */
	public YamlConfiguration messages;
	
	public LanguageFiles(Main instance) {
		// Initialise the variables
		plugin = instance;
	}
	
    File english;
    File deutsch;
    File danish;
    File bulgarian;
    
    public void langDirCreate() {
    	// All four copies share one try, so an IOException on one file skips the files after it.
    	try {
    		this.copyFile("English");
    		this.copyFile("Deutsch");
    		this.copyFile("Danish");
    		this.copyFile("Bulgarian");
    	} catch(IOException e) {
    		plugin.getLogger().severe("Error while creating the lang directory:");
    		e.printStackTrace();
    	}
    }

    // Copy the bundled language file into the lang directory if it isn't there yet
    private void copyFile(String file) throws IOException {
        File out = new File(this.plugin.getDataFolder() + File.separator + "lang" + File.separator, file + ".yml");
        // A name with no leading slash resolves relative to Main's package inside the plugin jar.
        InputStream         in    = plugin.getClass().getResourceAsStream(file + ".yml");
        // An existing file is left untouched, so edits made on disk survive restarts.
        if(!out.exists()) {
	        this.plugin.getDataFolder().mkdirs();
	        out.getParentFile().mkdirs();
	        out.createNewFile();
			OutputStream 		out2  = new FileOutputStream(out);
	        byte[]        buffer = new byte[1024];
	        int           current = 0;
	        // read returns -1 at the end of the stream, and only the count actually read is
	        // written, so a short last chunk is copied exactly.
	        while((current = in.read(buffer)) > -1)
	            out2.write(buffer, 0, current);
	        out2.close();
	        in.close();
        }
    }
    
	public void languageSet(String language) {
    	// Matching is case-insensitive, so "de" and "Deutsch" both pick Deutsch.yml, and any other
    	// code, such as "fr", falls through to English.
    	switch(language.toUpperCase()) {
    	case "EN": case "US": case "ENG": case "ENGLISH":
    		english = new File(plugin.getDataFolder() + File.separator + "lang" + File.separator, "English.yml");
    		messages = new YamlConfiguration();
    		try {
    			// messages is assigned before the load, so a failed load leaves it as an empty
    			// configuration rather than null.
    			messages.load(english);
        	} catch(Exception e) {
        		plugin.getLogger().severe("Error while enabling english language:");
        		e.printStackTrace();
        	}
    		break;
    	case "DE": case "DEUTSCH":
    		deutsch = new File(plugin.getDataFolder() + File.separator + "lang" + File.separator, "Deutsch.yml");
    		messages = new YamlConfiguration();
    		try {
    			messages.load(deutsch);
        	} catch(Exception e) {
        		plugin.getLogger().severe("Error while enabling deutsch language:");
        		e.printStackTrace();
        	}
    		break;
    	case "DANISH": case "DA":
    		danish = new File(plugin.getDataFolder() + File.separator + "lang" + File.separator, "Danish.yml");
    		messages = new YamlConfiguration();
    		try {
    			messages.load(danish);
        	} catch(Exception e) {
        		plugin.getLogger().severe("Error while enabling danish language:");
        		e.printStackTrace();
        	}
    		break;
    	case "BG": case "BULGARIAN":
    		bulgarian = new File(plugin.getDataFolder() + File.separator + "lang" + File.separator, "Bulgarian.yml");
    		messages = new YamlConfiguration();
    		try {
    			messages.load(bulgarian);
        	} catch(Exception e) {
        		plugin.getLogger().severe("Error while enabling bulgarian language:");
        		e.printStackTrace();
        	}
    		break;
    	default:
    		english = new File(plugin.getDataFolder() + File.separator + "lang" + File.separator, "English.yml");
    		messages = new YamlConfiguration();
    		try {
    			messages.load(english);
        	} catch(Exception e) {
        		plugin.getLogger().severe("Error while enabling english language:");
        		e.printStackTrace();
        	}
    		break;
    	}
	}
}

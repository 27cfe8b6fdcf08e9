/*
 * Saves and loads the pilots map as pretty-printed JSON in plugin.pilotsf, with PilotGsonAdapter
 * handling each Pilot value. Both methods use the same HashMap<String, Pilot> type token, so a
 * written file reads back into the same shape.
 */
package files;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;

import me.vellavan.elytra_effects.Main;

import ixlalia.Pilot;

public class SaveFiles {
	
	// The variables
	Main plugin;

	public SaveFiles(Main instance) {
		// Initialise the variables
		plugin = instance;
	}

	File file;
	
	// Save the pilots file
	public void writePilots() {
		// The directory is not created here; if it is absent, nothing is written.
		if(plugin.pilotsf.getParentFile().exists()) {
			// An empty map is not written, so the file keeps its previous contents.
			if(!plugin.pilotListener.pilots.isEmpty()) {
				Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Pilot.class, new PilotGsonAdapter()).setPrettyPrinting().create();
				String json = gson.toJson(plugin.pilotListener.pilots, new TypeToken<HashMap<String, Pilot>>(){}.getType());
				
				try {
					FileWriter fileWriter = new FileWriter(plugin.pilotsf);
					fileWriter.write(json);
					fileWriter.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void readPilots() {
		if(plugin.pilotsf.exists()) {
			Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Pilot.class, new PilotGsonAdapter()).setPrettyPrinting().create();

			try {
				JsonReader jsonReader = new JsonReader(new FileReader(plugin.pilotsf));
				// Replaces the whole map, so pilots added before this call are dropped.
				plugin.pilotListener.pilots = gson.fromJson(jsonReader, new TypeToken<HashMap<String, Pilot>>(){}.getType());
				// An empty file gives no map
				if(plugin.pilotListener.pilots == null) plugin.pilotListener.pilots = new HashMap<>();
				jsonReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
	}
}

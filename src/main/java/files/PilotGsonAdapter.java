/*
 * Converts a Pilot to and from a JSON object with the keys Name, Trail, Density, FlyMsg and
 * LandMsg. Serializing reads the Pilot fields directly, and deserializing goes through the
 * setters. The key names must match in both methods, or saved pilots reload with missing values.
 */
package files;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ixlalia.Pilot;

public class PilotGsonAdapter implements JsonSerializer<Pilot>, JsonDeserializer<Pilot> {

	@Override
	public JsonElement serialize(Pilot pObj, Type typeOfSrc, JsonSerializationContext context) {
		final JsonObject result = new JsonObject();
		
		result.add("Name", context.serialize(pObj.name, String.class));
		result.add("Trail", context.serialize(pObj.trail, String.class));
		// Density is written as a primitive int, so it appears as a bare JSON number.
		result.add("Density", context.serialize(pObj.density, Integer.TYPE));
		result.add("FlyMsg", context.serialize(pObj.flyMsg, String.class));
		result.add("LandMsg", context.serialize(pObj.landMsg, String.class));
		
		return result;
	}
	
	@Override
	public Pilot deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// getAsJsonObject throws IllegalStateException if the element is not a JSON object.
		final JsonObject object = json.getAsJsonObject();
		final Pilot result = new Pilot();
		
        result.setName(context.deserialize(object.get("Name"), String.class));
        result.setTrail(context.deserialize(object.get("Trail"), String.class));
        result.setDensity(context.deserialize(object.get("Density"), Integer.TYPE));
        result.setFlyMsg(context.deserialize(object.get("FlyMsg"), String.class));
        result.setLandMsg(context.deserialize(object.get("LandMsg"), String.class));
        
		return result;
	}

}

// Part of the stand-in for the app's lost server (see BackendServer): the home tab's data (4S
// service articles and events, the quick car check), the outside weather service, and a plain
// placeholder picture for every image path.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Seed keys: "homeArticleCategories" (the 4S service categories, ncShowmethod 1 for the movie
 * page), "homeArticles" (per shop and category), the shops' "activities" (the events, category
 * {@link #EVENTS}) with "homeEventAdverts", "carChecks" (per car: mileage, the mileage of the last
 * service and the service interval, fault codes) and "weatherCities" (the weather service's cities).
 */
class Home {
	static final int EVENTS = 15, PAGE = 10;
	private final BackendServer server;
	private final byte[] placeholder;

	Home(BackendServer server) throws Exception {
		this.server = server;
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, 0x9FD4F2);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		placeholder = png.toByteArray();
		server.actions.put("userlogin!getAllMessage", this::articles);
		server.actions.put("smsInfor!medicalConditionsnew", this::check);
		server.actions.put("/weather", this::weather);
		server.http.createContext("/weather", server::serve);
		server.http.createContext("/", this::image);
		server.http.createContext("/carcloud/image/", this::image);
	}

	/** A picture for any path ending in an image type; 404 for the rest. */
	private void image(HttpExchange ex) {
		try {
			if (ex.getRequestURI().getPath().matches(".*\\.(png|jpg|jpeg|gif)")) {
				ex.getResponseHeaders().set("Content-Type", "image/png");
				ex.sendResponseHeaders(200, placeholder.length);
				ex.getResponseBody().write(placeholder);
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	/**
	 * userlogin!getAllMessage (ncId, pageno) -> FoursServiceBean: the categories, one page of the
	 * session shop's articles of the category (all for 0; the events for {@link #EVENTS}, with
	 * their adverts) and the number of pages
	 */
	private Object articles(BackendServer.Call c) {
		if (c.session == null) {
			return null;
		}
		int shopId = c.session.getIntValue("shopId"), ncId = c.num("ncId");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (ncId == EVENTS) {
			for (JSONObject a : server.rowsOf("activities", "shopId", shopId)) {
				rows.add(new JSONObject().fluentPut("ncId", EVENTS).fluentPut("ncName", "精彩活动")
						.fluentPut("mdtTitle", a.get("title")).fluentPut("mdtIntrdouct", a.get("intro"))
						.fluentPut("mdtContent", a.get("content")).fluentPut("mdtTopimage", a.get("image"))
						.fluentPut("mdtPushtime", a.get("time")));
			}
		}
		for (JSONObject a : server.rowsOf("homeArticles", "shopId", shopId)) {
			if (ncId == 0 || a.getIntValue("ncId") == ncId) {
				JSONObject row = new JSONObject(new LinkedHashMap<String, Object>(a));
				row.remove("shopId");
				for (JSONObject k : BackendServer.rows(server.seed, "homeArticleCategories")) {
					if (k.getIntValue("ncId") == a.getIntValue("ncId")) {
						row.put("ncName", k.get("ncName"));
					}
				}
				rows.add(row);
			}
		}
		int page = Math.max(c.num("pageno"), 1);
		return new JSONObject().fluentPut("nc_id", ncId).fluentPut("pageno", page).fluentPut("countsize", PAGE)
				.fluentPut("countpage", Math.max(BackendServer.pages(rows.size(), PAGE), 1))
				.fluentPut("m_listMessage", BackendServer.page(rows, page, PAGE))
				.fluentPut("m_list_catagory", server.seed.get("homeArticleCategories"))
				.fluentPut("imageList", ncId == EVENTS ? server.adverts("homeEventAdverts", shopId) : new JSONArray());
	}

	/**
	 * smsInfor!medicalConditionsnew -> ChekuanTijianBean: the kilometres to the active car's next
	 * service (status true) or past it (false), and its fault codes
	 */
	private Object check(BackendServer.Call c) {
		JSONObject car = server.activeCar(c), k = car == null ? null : server.rowOf("carChecks", "carId", car.getIntValue("id"));
		if (k == null) {
			return null;
		}
		int left = k.getIntValue("lastServiceMileage") + k.getIntValue("serviceInterval") - k.getIntValue("mileage");
		return new JSONObject().fluentPut("status", left >= 0).fluentPut("maintenanceMileage", Math.abs(left) + "")
				.fluentPut("list", k.get("faults"));
	}

	/**
	 * /weather (location "longitude,latitude") -> WeatherBean: the weather of the nearest city the
	 * service knows; error_code "success", or "fail" for a location it cannot read
	 */
	private Object weather(BackendServer.Call c) {
		JSONObject nearest = null;
		double best = Double.MAX_VALUE;
		try {
			String[] at = c.get("location").split(",");
			double lng = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
			for (JSONObject w : BackendServer.rows(server.seed, "weatherCities")) {
				double d = BackendServer.distance(lng, lat, w.getDoubleValue("lng"), w.getDoubleValue("lat"));
				if (d < best) {
					nearest = w;
					best = d;
				}
			}
		} catch (RuntimeException e) {
			return BackendServer.reply("error_code", "fail");
		}
		String icon = "http://api.weather.example/icons/%s/" + nearest.getString("weather") + ".png";
		return BackendServer.reply("error_code", "success").fluentPut("currentCity", nearest.get("city"))
				.fluentPut("temperature", nearest.get("temperature")).fluentPut("dayPictureUrl", String.format(icon, "day"))
				.fluentPut("nightPictureUrl", String.format(icon, "night"));
	}
}

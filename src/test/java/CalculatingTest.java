/*
 * Tests Calculating end to end. Each test writes CSV rows to a temporary file, constructs
 * Calculating on that path while System.out is captured, and parses the printed JSON. Expected
 * velocities are recomputed from Calculating's own constants. The chosen option and efficiency are
 * checked against scores that pair each road with its opposite direction. A second test checks
 * that bad rows or a missing file print only the fail object.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CalculatingTest {

	/**
	 * Compared against the trimmed output, so the newlines and four-space indent must match
	 * exactly.
	 */
	static final String FAIL = "{\n    \"state\": \"fail\"\n}";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// 한 줄: 3차선, 24시간 모두 같은 속도와 교통량
	static String row(String date, String start, String end, String speed, String flow) {
		// Yields 54 fields: date, R1, start, end, length 1.5 and 3 lanes, then 24 speeds, then 24
		// flows.
		return date + ",R1," + start + "," + end + ",1.5,3" + ("," + speed).repeat(24) + ("," + flow).repeat(24);
	}

	String upload(String... rows) throws IOException {
		Path p = tmp.newFile().toPath();
		Files.write(p, Arrays.asList(rows));
		return p.toString();
	}

	// 프로그램이 출력한 내용
	static String run(String path) {
		// The finally block restores stdout even when construction throws, so later tests still
		// print normally.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			new Calculating(path);
		} finally {
			System.setOut(old);
		}
		// Trim drops the trailing newline that println leaves.
		return out.toString(StandardCharsets.UTF_8).trim();
	}

	// 밀도 100 이상은 Greenberg, 아래는 Underwood
	static double speed(double k) {
		return k >= Calculating.densFlag ? Calculating.UM * Math.log(Calculating.K_JAM / k)
				: Calculating.UF * Math.exp(-k / Calculating.KM);
	}

	static JSONObject hour0(JSONObject road, int flag) {
		// Reads road_flag index 0, then 0, then the option index flag, and returns the object
		// holding density and velocity.
		return (JSONObject) ((JSONArray) ((JSONArray) ((JSONArray) road.get("road_flag")).get(0)).get(0)).get(flag);
	}

	@Test
	public void analysesUploadPerRoadAndScoresWithOpposite() throws Exception {
		// A→B 이틀 (밀도 100, 120 → 평균 110), B→A 하루 (밀도 50)
		String path = upload(row("2026-12-01", "A", "B", "20", "2000"), row("2026-12-02", "A", "B", "20", "2400"),
				row("2026-12-01", "B", "A", "50", "2500"));
		// Flow over speed gives 2000/20=100 and 2400/20=120, which average to 110 for A→B, and
		// 2500/50=50 for B→A.
		JSONObject res = (JSONObject) new JSONParser().parse(run(path));
		assertEquals("success", res.get("state"));
		JSONArray data = (JSONArray) res.get("data");
		// Both A→B dates merge into one entry, so only two directions remain.
		assertEquals(2, data.size());

		JSONObject ab = null, ba = null;
		for (Object o : data) {
			JSONObject r = (JSONObject) o;
			if (r.get("road_start").equals("A")) {
				ab = r;
			} else {
				ba = r;
			}
		}
		assertEquals("B", ab.get("road_end"));
		assertEquals(3L, ((JSONArray) ab.get("road_cnt")).get(0));
		assertEquals(110.0, (double) hour0(ab, 0).get("density"), 1e-9);
		assertEquals(speed(110), (double) hour0(ab, 0).get("velocity"), 1e-9);
		assertEquals(speed(50), (double) hour0(ba, 0).get("velocity"), 1e-9);

		// 0 그대로, 1 정류장 증설(반대 3), 2 차선 증설(반대 4), 3 정류장 감축(반대 1), 4 차선 감축(반대 2)
		double[] score = { speed(110) + speed(50), speed(110 * 3 / 4.0) + speed(50 * 3 / 2.0),
				speed(110 * 3 / 5.0) + speed(50 * 3 / 1.0), speed(110 * 3 / 2.0) + speed(50 * 3 / 4.0),
				speed(110 * 3 / 1.0) + speed(50 * 3 / 5.0) };
		// Picks the highest score. For example, option 1 scales A→B density by 3/4 (110 to 82.5)
		// and B→A density by 3/2 (50 to 75).
		int best = 0;
		for (int i = 1; i < 5; i++) {
			if (score[i] > score[best]) {
				best = i;
			}
		}
		assertEquals(1, best);
		assertEquals((long) best, ((JSONArray) ab.get("opt_table")).get(0));
		// Efficiency is the percent gain of the best score over the unchanged option 0.
		assertEquals((score[best] / score[0] - 1) * 100, (double) ((JSONArray) ab.get("eff_table")).get(0), 1e-9);

		// X→Y 1차선, Y→X 2차선이고 속도 0: 정지상태 밀도, 차선이 남지 않는 방법은 고르지 않는다
		data = (JSONArray) ((JSONObject) new JSONParser().parse(run(upload(
				row("2026-12-01", "X", "Y", "20", "1000").replace(",1.5,3,", ",1.5,1,"),
				row("2026-12-01", "Y", "X", "0", "1000").replace(",1.5,3,", ",1.5,2,"))))).get("data");
		assertEquals(2, data.size());
		for (Object o : data) {
			JSONObject r = (JSONObject) o;
			if (r.get("road_start").equals("Y")) {
				assertEquals(Calculating.K_JAM, (double) hour0(r, 0).get("density"), 1e-9);
				assertEquals(0.0, (double) hour0(r, 0).get("velocity"), 1e-9);
			}
			assertEquals(0L, ((JSONArray) r.get("opt_table")).get(0));
		}
	}

	@Test
	public void refusedUploadPrintsOnlyFail() throws Exception {
		String good = row("2026-12-01", "A", "B", "20", "2000");
		// One row with no hourly values fails the whole upload.
		assertEquals(FAIL, run(upload(good, "2026-12-02,R1,A,B,1.5,3")));
		assertEquals(FAIL, run(upload(row("2026-12-01", "A", "B", "x", "2000"))));
		assertEquals(FAIL, run(tmp.getRoot() + "/none.csv"));
	}
}

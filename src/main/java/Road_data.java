/**
 * Mutable holder for one road record: date, road identifier, start and end points, length, lane
 * count, and hourly speed and flow arrays. The setters assign without checks, and the array
 * setters keep the caller's array rather than a copy.
 */
public class Road_data {

	String date; // 날짜
	String road_name; // 도로번호
	String road_start; // 출발지
	String road_end; // 목적지
	double length; // 도로 길이
	int road_cnt; // 차선 수
	double[] speed; // 시간대별 속도 (24)
	long[] flow; // 시간대별 교통량 (24)

	public void setDate(String date) {
		this.date = date;
	}

	public void setRoad_name(String road_name) {
		this.road_name = road_name;
	}

	public void setRoad_start(String road_start) {
		this.road_start = road_start;
	}

	public void setRoad_end(String road_end) {
		this.road_end = road_end;
	}

	public void setLength(double length) {
		this.length = length;
	}

	public void setRoad_cnt(int road_cnt) {
		this.road_cnt = road_cnt;
	}

	public void setSpeed(double[] speed) {
		this.speed = speed;
	}

	public void setFlow(long[] flow) {
		this.flow = flow;
	}

}

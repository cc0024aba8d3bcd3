/*
 * Turns a JSON vehicle-checkup record into a CarCheckupInfo that holds one integer status per
 * checked module, then builds display lists of SwitchInfo entries from those statuses. fromJson
 * reads the top-level fields and the nested "statusMap", mapping each module's text status to 1
 * ("OK"), 0 ("NOT CHECK") or 2 ("ERROR"). Only after every status is stored does it pass the
 * object to one add*Items builder chosen by scanType. Each builder reads the statuses back through
 * the getters and creates one SwitchInfo per module in its own fixed set. Entries with status 1 or
 * 2 go into the shared items list and into one of the two inner lists of the abnormal list. The
 * object then keeps both lists through setAbnormalList and setItems.
 */
package com.jh.PassengerCarCarNet.entity;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Mutable holder whose int status fields start at 0. A module missing from the JSON therefore
 * reads exactly like one reported as "NOT CHECK" unless fromJson or a setter writes another value.
 */
public class CarCheckupInfo {
	/**
	 * Raw list that fromJson fills with exactly two inner ArrayLists: index 0 collects SwitchInfo
	 * entries whose status is 2, index 1 those whose status is 1. It stays null when fromJson
	 * takes its early return or when nothing calls the setter.
	 */
	private ArrayList abnormalList;
	/**
	 * Every *Status field below uses the encoding written by fromJson: 1 for "OK", 0 for "NOT
	 * CHECK", 2 for "ERROR". Any other text, or a missing key, leaves the default 0.
	 */
	private int emsStatus;
	private int epsStatus;
	private int escStatus;
	private int tboxStatus;
	private int gwStatus;
	private int huStatus;
	private int icmStatus;
	private int ldfcStatus;
	private int lpsdStatus;
	private int mp5Status;
	private int ampStatus;
	private int bsdStatus;
	private int airCleanerStatus;
	private int vrrStatus;
	private int pdcStatus;
	private int rpsdStatus;
	private int sasStatus;
	private int espStatus;
	/**
	 * Filled from the JSON key "vin" through optString, which yields an empty string rather than
	 * null when the key is absent.
	 */
	private String carId;
	/**
	 * Filled from the JSON key "time" through optLong, which gives 0 when the key is absent or
	 * cannot be read as a number.
	 */
	private long checkupTime;
	/**
	 * Filled from the JSON key "score"; optInt makes it 0 when the key is absent.
	 */
	private int grade;
	/**
	 * Raw "result" string from the JSON, stored without any interpretation.
	 */
	private String result;

	private String uuid;
	private int bcmStatus;
	private int abmStatus;
	private int tcuStatus;
	private int avmStatus;
	private int tpmsStatus;
	private int pepsStatus;
	private int hvacStatus;
	private int slcStatus;
	private int srsStatus;
	private int epbStatus;
	private int aebStatus;
	private int ldwsStatus;
	private int hudStatus;
	private int rmStatus;
	private int seatStatus;

	/**
	 * Feeds the entry named 导航主机 in addDoorItems and addStandardItems. The compact and basic
	 * builders use the MP5 status for an entry of the same name.
	 */
	public int getHuStatus() {
		return huStatus;
	}

	public void setHuStatus(int huStatus) {
		this.huStatus = huStatus;
	}

	// 检测版本类型，决定生成哪一组检测项
	private int scanType;

	public void setVrrStatus(int vrrStatus) {
		this.vrrStatus = vrrStatus;
	}

	public int getBsdStatus() {
		return bsdStatus;
	}

	public void setAirCleanerStatus(int airCleanerStatus) {
		this.airCleanerStatus = airCleanerStatus;
	}

	public int getLpsdStatus() {
		return lpsdStatus;
	}

	public void setBsdStatus(int bsdStatus) {
		this.bsdStatus = bsdStatus;
	}

	public int getRpsdStatus() {
		return rpsdStatus;
	}

	public void setAmpStatus(int ampStatus) {
		this.ampStatus = ampStatus;
	}

	public String getResult() {
		return result;
	}

	public void setLpsdStatus(int lpsdStatus) {
		this.lpsdStatus = lpsdStatus;
	}

	public int getEspStatus() {
		return espStatus;
	}

	public void setRpsdStatus(int rpsdStatus) {
		this.rpsdStatus = rpsdStatus;
	}

	public void setLdfcStatus(int ldfcStatus) {
		this.ldfcStatus = ldfcStatus;
	}

	public void setSasStatus(int sasStatus) {
		this.sasStatus = sasStatus;
	}

	public void setEspStatus(int espStatus) {
		this.espStatus = espStatus;
	}

	public long getCheckupTime() {
		return checkupTime;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public void setCheckupTime(long checkupTime) {
		this.checkupTime = checkupTime;
	}

	public void setCarId(String carid) {
		this.carId = carid;
	}

	/**
	 * Keeps the caller's list object itself, not a copy, so later changes to that list show
	 * through getAbnormalList.
	 */
	public void setAbnormalList(ArrayList abnormalList) {
		this.abnormalList = abnormalList;
	}

	/**
	 * Returns the stored list itself, or null if fromJson returned early. After a full fromJson
	 * run, index 0 holds the status-2 entries and index 1 the status-1 entries.
	 */
	public ArrayList getAbnormalList() {
		return abnormalList;
	}

	public void setIcmStatus(int icmStatus) {
		this.icmStatus = icmStatus;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Takes a raw ArrayList and assigns it to the typed items field without a check; fromJson only
	 * ever adds SwitchInfo instances to the list it passes here.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	/**
	 * Holds every SwitchInfo that fromJson found with status 1 or 2, in the order the chosen
	 * builder visits modules. The same instances also sit in the abnormal list's inner lists, so a
	 * change to one is visible through both.
	 */
	public ArrayList<SwitchInfo> items;

	/**
	 * Returns the raw type although the field is typed as SwitchInfo; callers that cast each
	 * element to SwitchInfo match what fromJson stores.
	 */
	public ArrayList getItems() {
		return items;
	}

	public void setEpsStatus(int epsStatus) {
		this.epsStatus = epsStatus;
	}

	public int getGrade() {
		return grade;
	}

	public void setTboxStatus(int tboxStatus) {
		this.tboxStatus = tboxStatus;
	}

	public int getIcmStatus() {
		return icmStatus;
	}

	public void setPdcStatus(int pdcStatus) {
		this.pdcStatus = pdcStatus;
	}

	public int getEpsStatus() {
		return epsStatus;
	}

	public void setEmsStatus(int emsStatus) {
		this.emsStatus = emsStatus;
	}

	public int getTboxStatus() {
		return tboxStatus;
	}

	public void setEscStatus(int escStatus) {
		this.escStatus = escStatus;
	}

	public int getPdcStatus() {
		return pdcStatus;
	}

	public void setMp5Status(int mp5Status) {
		this.mp5Status = mp5Status;
	}

	public int getEmsStatus() {
		return emsStatus;
	}

	public void setBcmStatus(int bcmStatus) {
		this.bcmStatus = bcmStatus;
	}

	public int getEscStatus() {
		return escStatus;
	}

	public void setAbmStatus(int abmStatus) {
		this.abmStatus = abmStatus;
	}

	public int getMp5Status() {
		return mp5Status;
	}

	public void setTcuStatus(int tcuStatus) {
		this.tcuStatus = tcuStatus;
	}

	public int getBcmStatus() {
		return bcmStatus;
	}

	public void setAvmStatus(int avmStatus) {
		this.avmStatus = avmStatus;
	}

	public int getTcuStatus() {
		return tcuStatus;
	}

	public void setTpmsStatus(int tpmsStatus) {
		this.tpmsStatus = tpmsStatus;
	}

	public int getAvmStatus() {
		return avmStatus;
	}

	public void setPepsStatus(int pepsStatus) {
		this.pepsStatus = pepsStatus;
	}

	public int getTpmsStatus() {
		return tpmsStatus;
	}

	public void setHvacStatus(int hvacStatus) {
		this.hvacStatus = hvacStatus;
	}

	public int getPepsStatus() {
		return pepsStatus;
	}

	/**
	 * Only records the value. fromJson picks the item set from its own scanType argument, not from
	 * this field.
	 */
	public void setScanType(int scanType) {
		this.scanType = scanType;
	}

	public int getHvacStatus() {
		return hvacStatus;
	}

	public void setSlcStatus(int slcStatus) {
		this.slcStatus = slcStatus;
	}

	public int getSlcStatus() {
		return slcStatus;
	}

	public void setSrsStatus(int srsStatus) {
		this.srsStatus = srsStatus;
	}

	public int getSrsStatus() {
		return srsStatus;
	}

	public void setEpbStatus(int epbStatus) {
		this.epbStatus = epbStatus;
	}

	public int getEpbStatus() {
		return epbStatus;
	}

	public void setAebStatus(int aebStatus) {
		this.aebStatus = aebStatus;
	}

	public int getAebStatus() {
		return aebStatus;
	}

	public void setLdwsStatus(int ldwsStatus) {
		this.ldwsStatus = ldwsStatus;
	}

	public int getLdwsStatus() {
		return ldwsStatus;
	}

	public void setHudStatus(int hudStatus) {
		this.hudStatus = hudStatus;
	}

	public int getHudStatus() {
		return hudStatus;
	}

	public void setRmStatus(int rmStatus) {
		this.rmStatus = rmStatus;
	}

	public int getRmStatus() {
		return rmStatus;
	}

	public void setSeatStatus(int seatStatus) {
		this.seatStatus = seatStatus;
	}

	public int getSeatStatus() {
		return seatStatus;
	}

	public void setGwStatus(int gwStatus) {
		this.gwStatus = gwStatus;
	}

	public int getGwStatus() {
		return gwStatus;
	}

	@Override
	public String toString() {
		// Needs abnormalList to be non-null, as it is after a full fromJson run. On a fresh
		// object, or after the early return in fromJson, the abnormalList.toString() call throws
		// NullPointerException.
		String str = "CarCheckupInfo [advise=" + advise + ", carid=" + carId
				+ ", uuid=" + uuid + ", grade=" + grade + ", checkupTime="
				+ checkupTime + ", abnormalList=" + abnormalList.toString()
				+ "]";
		return str;
	}

	private String advise;

	/**
	 * Precondition: json must be non-null, because json.toString() runs before any other check.
	 * The steps run in a fixed order: top-level fields, then every status, then one builder, then
	 * the two setters. The builders read statuses through getters and would see only zeros if they
	 * ran before parsing.
	 */
	public static CarCheckupInfo fromJson(JSONObject json, int scanType) {
		CarCheckupInfo conditionInfo = new CarCheckupInfo();

		// scanType is stored before the early return, so even the short result records it.
		conditionInfo.setScanType(scanType);
		// On this path only scanType is set; abnormalList and items stay null and every status
		// stays 0.
		if (TextUtils.isEmpty(json.toString()))
			return conditionInfo;

		// Missing keys fall back to an empty string or 0, so none of these four reads throws on an
		// incomplete record.
		conditionInfo.setCarId(json.optString("vin"));
		conditionInfo.setCheckupTime(json.optLong("time"));
		conditionInfo.setGrade(json.optInt("score"));
		conditionInfo.setResult(json.optString("result"));

		/** 状态值：OK[1] NOT CHECK[0] ERROR[2] */
		ArrayList list = new ArrayList();
		// Collects every entry with status 1 or 2 in builder order; it later becomes the items
		// field.
		ArrayList items = new ArrayList();

		// The two inner lists are told apart by their position in list, not by these variable
		// names. Every builder puts status-2 entries at index 0 and status-1 entries at index 1.
		ArrayList errArray = new ArrayList();
		ArrayList warnArray = new ArrayList();

		// The add order fixes the indices: errArray must be added first so that it is index 0.
		list.add(errArray);
		list.add(warnArray);

		// optJSONObject returns null when "statusMap" is absent or is not an object. In that case
		// every status stays 0, the builder adds nothing, and the result has two empty inner lists
		// and an empty items list.
		JSONObject statusMap = json.optJSONObject("statusMap");
		// ICM is read before the guarded block below, with its own null check on statusMap. It is
		// therefore the only status that can be set without the emptiness test.
		String icmStatus = statusMap != null ? statusMap.optString("ICM") : null;
		// The else-if chain assigns at most once. An unrecognised string such as "WARN" matches
		// none of the three branches, so icmStatus keeps its default 0.
		if ("OK".equals(icmStatus)) {
			conditionInfo.setIcmStatus(1);
		} else if ("NOT CHECK".equals(icmStatus)) {
			conditionInfo.setIcmStatus(0);
		} else if ("ERROR".equals(icmStatus)) {
			conditionInfo.setIcmStatus(2);
		}
		// Guards every remaining lookup. Inside, each json.optJSONObject("statusMap") call fetches
		// the same nested object that statusMap already holds.
		if (statusMap != null
				&& !TextUtils.isEmpty(statusMap
						.toString())) {

			// From here on, each module repeats one pattern: read with optString (empty when the
			// key is missing) and compare against the three literals. The three ifs are separate,
			// but the literals differ, so at most one fires. Example: "EPS":"ERROR" sets epsStatus
			// to 2, while "EPS":"ok" matches nothing because equals is case-sensitive, leaving 0.
			String epsStatus = json.optJSONObject("statusMap").optString("EPS");
			if ("OK".equals(epsStatus)) {
				conditionInfo.setEpsStatus(1);
			}
			if ("NOT CHECK".equals(epsStatus)) {
				conditionInfo.setEpsStatus(0);
			}
			if ("ERROR".equals(epsStatus)) {
				conditionInfo.setEpsStatus(2);
			}
			// Key lookup is case-sensitive, so the JSON must spell "TBox" exactly; "TBOX" would
			// leave tboxStatus at 0.
			String tboxStatus = json.optJSONObject("statusMap").optString(
					"TBox");
			if ("OK".equals(tboxStatus)) {
				conditionInfo.setTboxStatus(1);
			}
			if ("NOT CHECK".equals(tboxStatus)) {
				conditionInfo.setTboxStatus(0);
			}
			if ("ERROR".equals(tboxStatus)) {
				conditionInfo.setTboxStatus(2);
			}
			String pdcStatus = json.optJSONObject("statusMap").optString("PDC");
			if ("OK".equals(pdcStatus)) {
				conditionInfo.setPdcStatus(1);
			}
			if ("NOT CHECK".equals(pdcStatus)) {
				conditionInfo.setPdcStatus(0);
			}
			if ("ERROR".equals(pdcStatus)) {
				conditionInfo.setPdcStatus(2);
			}
			String emsStatus = json.optJSONObject("statusMap").optString("EMS");
			if ("OK".equals(emsStatus)) {
				conditionInfo.setEmsStatus(1);
			}
			if ("NOT CHECK".equals(emsStatus)) {
				conditionInfo.setEmsStatus(0);
			}
			if ("ERROR".equals(emsStatus)) {
				conditionInfo.setEmsStatus(2);
			}
			String escStatus = json.optJSONObject("statusMap").optString("ESC");
			if ("OK".equals(escStatus)) {
				conditionInfo.setEscStatus(1);
			}
			if ("NOT CHECK".equals(escStatus)) {
				conditionInfo.setEscStatus(0);
			}
			if ("ERROR".equals(escStatus)) {
				conditionInfo.setEscStatus(2);
			}
			// The MP5 status drives the 导航主机 entry in the compact and basic sets.
			String mp5Status = json.optJSONObject("statusMap").optString("MP5");
			if ("OK".equals(mp5Status)) {
				conditionInfo.setMp5Status(1);
			}
			if ("NOT CHECK".equals(mp5Status)) {
				conditionInfo.setMp5Status(0);
			}
			if ("ERROR".equals(mp5Status)) {
				conditionInfo.setMp5Status(2);
			}
			String bcmStatus = json.optJSONObject("statusMap").optString("BCM");
			if ("OK".equals(bcmStatus)) {
				conditionInfo.setBcmStatus(1);
			}
			if ("NOT CHECK".equals(bcmStatus)) {
				conditionInfo.setBcmStatus(0);
			}
			if ("ERROR".equals(bcmStatus)) {
				conditionInfo.setBcmStatus(2);
			}
			String abmStatus = json.optJSONObject("statusMap").optString("ABM");
			if ("OK".equals(abmStatus)) {
				conditionInfo.setAbmStatus(1);
			}
			if ("NOT CHECK".equals(abmStatus)) {
				conditionInfo.setAbmStatus(0);
			}
			if ("ERROR".equals(abmStatus)) {
				conditionInfo.setAbmStatus(2);
			}
			String tcuStatus = json.optJSONObject("statusMap").optString("TCU");
			if ("OK".equals(tcuStatus)) {
				conditionInfo.setTcuStatus(1);
			}
			if ("NOT CHECK".equals(tcuStatus)) {
				conditionInfo.setTcuStatus(0);
			}
			if ("ERROR".equals(tcuStatus)) {
				conditionInfo.setTcuStatus(2);
			}
			String avmStatus = json.optJSONObject("statusMap").optString("AVM");
			if ("OK".equals(avmStatus)) {
				conditionInfo.setAvmStatus(1);
			}
			if ("NOT CHECK".equals(avmStatus)) {
				conditionInfo.setAvmStatus(0);
			}
			if ("ERROR".equals(avmStatus)) {
				conditionInfo.setAvmStatus(2);
			}
			String tpmsStatus = json.optJSONObject("statusMap").optString(
					"TPMS");
			if ("OK".equals(tpmsStatus)) {
				conditionInfo.setTpmsStatus(1);
			}
			if ("NOT CHECK".equals(tpmsStatus)) {
				conditionInfo.setTpmsStatus(0);
			}
			if ("ERROR".equals(tpmsStatus)) {
				conditionInfo.setTpmsStatus(2);
			}
			String pepsStatus = json.optJSONObject("statusMap").optString(
					"PEPS");
			if ("OK".equals(pepsStatus)) {
				conditionInfo.setPepsStatus(1);
			}
			if ("NOT CHECK".equals(pepsStatus)) {
				conditionInfo.setPepsStatus(0);
			}
			if ("ERROR".equals(pepsStatus)) {
				conditionInfo.setPepsStatus(2);
			}
			String hvacStatus = json.optJSONObject("statusMap").optString(
					"HVAC");
			if ("OK".equals(hvacStatus)) {
				conditionInfo.setHvacStatus(1);
			}
			if ("NOT CHECK".equals(hvacStatus)) {
				conditionInfo.setHvacStatus(0);
			}
			if ("ERROR".equals(hvacStatus)) {
				conditionInfo.setHvacStatus(2);
			}
			String slcStatus = json.optJSONObject("statusMap").optString("SLC");
			if ("OK".equals(slcStatus)) {
				conditionInfo.setSlcStatus(1);
			}
			if ("NOT CHECK".equals(slcStatus)) {
				conditionInfo.setSlcStatus(0);
			}
			if ("ERROR".equals(slcStatus)) {
				conditionInfo.setSlcStatus(2);
			}
			String srsStatus = json.optJSONObject("statusMap").optString("SRS");
			if ("OK".equals(srsStatus)) {
				conditionInfo.setSrsStatus(1);
			}
			if ("NOT CHECK".equals(srsStatus)) {
				conditionInfo.setSrsStatus(0);
			}
			if ("ERROR".equals(srsStatus)) {
				conditionInfo.setSrsStatus(2);
			}
			String epbStatus = json.optJSONObject("statusMap").optString("EPB");
			if ("OK".equals(epbStatus)) {
				conditionInfo.setEpbStatus(1);
			}
			if ("NOT CHECK".equals(epbStatus)) {
				conditionInfo.setEpbStatus(0);
			}
			if ("ERROR".equals(epbStatus)) {
				conditionInfo.setEpbStatus(2);
			}
			String aebStatus = json.optJSONObject("statusMap").optString("AEB");
			if ("OK".equals(aebStatus)) {
				conditionInfo.setAebStatus(1);
			}
			if ("NOT CHECK".equals(aebStatus)) {
				conditionInfo.setAebStatus(0);
			}
			if ("ERROR".equals(aebStatus)) {
				conditionInfo.setAebStatus(2);
			}
			String ldwsStatus = json.optJSONObject("statusMap").optString(
					"LDWS");
			if ("OK".equals(ldwsStatus)) {
				conditionInfo.setLdwsStatus(1);
			}
			if ("NOT CHECK".equals(ldwsStatus)) {
				conditionInfo.setLdwsStatus(0);
			}
			if ("ERROR".equals(ldwsStatus)) {
				conditionInfo.setLdwsStatus(2);
			}
			String hudStatus = json.optJSONObject("statusMap").optString("HUD");
			if ("OK".equals(hudStatus)) {
				conditionInfo.setHudStatus(1);
			}
			if ("NOT CHECK".equals(hudStatus)) {
				conditionInfo.setHudStatus(0);
			}
			if ("ERROR".equals(hudStatus)) {
				conditionInfo.setHudStatus(2);
			}
			String rmStatus = json.optJSONObject("statusMap").optString("RM");
			if ("OK".equals(rmStatus)) {
				conditionInfo.setRmStatus(1);
			}
			if ("NOT CHECK".equals(rmStatus)) {
				conditionInfo.setRmStatus(0);
			}
			if ("ERROR".equals(rmStatus)) {
				conditionInfo.setRmStatus(2);
			}
			String seatStatus = json.optJSONObject("statusMap").optString(
					"SEAT");
			if ("OK".equals(seatStatus)) {
				conditionInfo.setSeatStatus(1);
			}
			if ("NOT CHECK".equals(seatStatus)) {
				conditionInfo.setSeatStatus(0);
			}
			if ("ERROR".equals(seatStatus)) {
				conditionInfo.setSeatStatus(2);
			}
			String tBoxStatus = json.optJSONObject("statusMap").optString(
					"TBox");
			if ("OK".equals(tBoxStatus)) {
				conditionInfo.setTboxStatus(1);
			}
			if ("NOT CHECK".equals(tBoxStatus)) {
				conditionInfo.setTboxStatus(0);
			}
			if ("ERROR".equals(tBoxStatus)) {
				conditionInfo.setTboxStatus(2);
			}
			String gwStatus = json.optJSONObject("statusMap").optString("GW");
			if ("OK".equals(gwStatus)) {
				conditionInfo.setGwStatus(1);
			}
			if ("NOT CHECK".equals(gwStatus)) {
				conditionInfo.setGwStatus(0);
			}
			if ("ERROR".equals(gwStatus)) {
				conditionInfo.setGwStatus(2);
			}
			// The HU status drives the 导航主机 entry in the door and standard sets.
			String huStatus = json.optJSONObject("statusMap").optString("HU");
			if ("OK".equals(huStatus)) {
				conditionInfo.setHuStatus(1);
			}
			if ("NOT CHECK".equals(huStatus)) {
				conditionInfo.setHuStatus(0);
			}
			if ("ERROR".equals(huStatus)) {
				conditionInfo.setHuStatus(2);
			}

			String vrrStatus = json.optJSONObject("statusMap").optString("VRR");
			if ("OK".equals(vrrStatus)) {
				conditionInfo.setVrrStatus(1);
			}
			if ("NOT CHECK".equals(vrrStatus)) {
				conditionInfo.setVrrStatus(0);
			}
			if ("ERROR".equals(vrrStatus)) {
				conditionInfo.setVrrStatus(2);
			}
			// This key is mixed case and must match "AirCleaner" exactly for a status to be
			// recorded.
			String airCleanerStatus = json.optJSONObject("statusMap").optString(
					"AirCleaner");
			if ("OK".equals(airCleanerStatus)) {
				conditionInfo.setAirCleanerStatus(1);
			}
			if ("NOT CHECK".equals(airCleanerStatus)) {
				conditionInfo.setAirCleanerStatus(0);
			}
			if ("ERROR".equals(airCleanerStatus)) {
				conditionInfo.setAirCleanerStatus(2);
			}
			String bsdStatus = json.optJSONObject("statusMap").optString("BSD");
			if ("OK".equals(bsdStatus)) {
				conditionInfo.setBsdStatus(1);
			}
			if ("NOT CHECK".equals(bsdStatus)) {
				conditionInfo.setBsdStatus(0);
			}
			if ("ERROR".equals(bsdStatus)) {
				conditionInfo.setBsdStatus(2);
			}
			String ampStatus = json.optJSONObject("statusMap").optString("AMP");
			if ("OK".equals(ampStatus)) {
				conditionInfo.setAmpStatus(1);
			}
			if ("NOT CHECK".equals(ampStatus)) {
				conditionInfo.setAmpStatus(0);
			}
			if ("ERROR".equals(ampStatus)) {
				conditionInfo.setAmpStatus(2);
			}
			// LPSD and RPSD below feed the two sliding-door entries that only addDoorItems lists.
			String lpsdStatus = json.optJSONObject("statusMap").optString(
					"LPSD");
			if ("OK".equals(lpsdStatus)) {
				conditionInfo.setLpsdStatus(1);
			}
			if ("NOT CHECK".equals(lpsdStatus)) {
				conditionInfo.setLpsdStatus(0);
			}
			if ("ERROR".equals(lpsdStatus)) {
				conditionInfo.setLpsdStatus(2);
			}
			String rpsdStatus = json.optJSONObject("statusMap").optString(
					"RPSD");
			if ("OK".equals(rpsdStatus)) {
				conditionInfo.setRpsdStatus(1);
			}
			if ("NOT CHECK".equals(rpsdStatus)) {
				conditionInfo.setRpsdStatus(0);
			}
			if ("ERROR".equals(rpsdStatus)) {
				conditionInfo.setRpsdStatus(2);
			}
			String ldfcStatus = json.optJSONObject("statusMap")
					.optString("LDFC");
			if ("OK".equals(ldfcStatus)) {
				conditionInfo.setLdfcStatus(1);
			}
			if ("NOT CHECK".equals(ldfcStatus)) {
				conditionInfo.setLdfcStatus(0);
			}
			if ("ERROR".equals(ldfcStatus)) {
				conditionInfo.setLdfcStatus(2);
			}
			String sasStatus = json.optJSONObject("statusMap").optString("SAS");
			if ("OK".equals(sasStatus)) {
				conditionInfo.setSasStatus(1);
			}
			if ("NOT CHECK".equals(sasStatus)) {
				conditionInfo.setSasStatus(0);
			}
			if ("ERROR".equals(sasStatus)) {
				conditionInfo.setSasStatus(2);
			}
			// ESP is kept apart from ESC. addChassisItems reads ESP, while the door, basic and
			// standard sets read ESC.
			String espStatus = json.optJSONObject("statusMap").optString("ESP");
			if ("OK".equals(espStatus)) {
				conditionInfo.setEspStatus(1);
			}
			if ("NOT CHECK".equals(espStatus)) {
				conditionInfo.setEspStatus(0);
			}
			if ("ERROR".equals(espStatus)) {
				conditionInfo.setEspStatus(2);
			}
		}

		// Dispatches on the scanType argument: 3 gives the standard set (23 modules), 4 the door
		// set (17), 5 the compact set (9), 6 the chassis set (9). Any other value, including 0 or
		// a negative number, gives the basic set (13). Exactly one builder runs, so each module
		// appears at most once in items.
		if (scanType == 3) {
			addStandardItems(conditionInfo, list, items);
		} else if (scanType == 4) {
			addDoorItems(conditionInfo, list, items);
		} else if (scanType == 5) {
			addCompactItems(conditionInfo, list, items);
		} else if (scanType == 6) {
			addChassisItems(conditionInfo, list, items);
		} else {
			addBasicItems(conditionInfo, list, items);
		}

		// Attached only after the builder has filled them; the inner lists and items share the
		// same SwitchInfo instances.
		conditionInfo.setAbnormalList(list);
		conditionInfo.setItems(items);

		// Example: statusMap {"BCM":"ERROR","EMS":"OK"} with scanType 6 gives bcmStatus 2 and
		// emsStatus 1. addChassisItems then puts the BCM entry in list[0] and the EMS entry in
		// list[1], and items holds [BCM, EMS]. The seven other chassis modules stay 0 and are
		// skipped.
		return conditionInfo;
	}

	// 底盘版检测项（scanType 为 6）；状态 1 放入 list[1]，状态 2 放入 list[0]
	public static void addChassisItems(CarCheckupInfo conditionInfo,
			ArrayList list, ArrayList items) {
		// Precondition shared by all five builders: conditionInfo must be non-null, and list must
		// hold ArrayLists at index 0 and 1, or the get and cast throw. The modules are visited in
		// alphabetical order of their statusMap keys, and that order becomes the order of items.
		SwitchInfo switchInfo;
		// A new SwitchInfo is created before each module because the lists store references, not
		// copies. Reusing one object would leave every stored entry showing the last name and
		// level.
		switchInfo = new SwitchInfo();
		switchInfo.setName("车身控制系统");
		// The level is set even when the status is 0, but such an entry is never added to any list
		// and is simply dropped.
		switchInfo.setLevel(conditionInfo.getBcmStatus());
		// Status 1 goes to list[1] and status 2 to list[0]. Both also go to items, so items mixes
		// the two in module order.
		if (conditionInfo.getBcmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getBcmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("发动机管理系统");
		switchInfo.setLevel(conditionInfo.getEmsStatus());
		if (conditionInfo.getEmsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEmsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}

		switchInfo = new SwitchInfo();
		switchInfo.setName("电子助力转向控制系统");
		switchInfo.setLevel(conditionInfo.getEpsStatus());
		if (conditionInfo.getEpsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEpsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		// Unlike the other sets' ESC entry, this entry reads the ESP status.
		switchInfo = new SwitchInfo();
		switchInfo.setName("车身电子稳定控制系统");
		switchInfo.setLevel(conditionInfo.getEspStatus());
		if (conditionInfo.getEspStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEspStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("自动空调控制器");
		switchInfo.setLevel(conditionInfo.getHvacStatus());
		if (conditionInfo.getHvacStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getHvacStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("仪表组合");
		switchInfo.setLevel(conditionInfo.getIcmStatus());
		if (conditionInfo.getIcmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getIcmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("车载远程控制器");
		switchInfo.setLevel(conditionInfo.getTboxStatus());
		if (conditionInfo.getTboxStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTboxStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("自动变速箱控制器");
		switchInfo.setLevel(conditionInfo.getTcuStatus());
		if (conditionInfo.getTcuStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTcuStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		// This is the last chassis module, so a status-2 TPMS entry ends up last in both list[0]
		// and items.
		switchInfo = new SwitchInfo();
		switchInfo.setName("轮胎压力监测系统");
		switchInfo.setLevel(conditionInfo.getTpmsStatus());
		if (conditionInfo.getTpmsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTpmsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
	}

	// 精简版检测项（scanType 为 5）
	public static void addCompactItems(CarCheckupInfo conditionInfo,
			ArrayList list, ArrayList items) {
		// Nine modules; all of them also appear in addBasicItems with the same status source.
		// Compared with the basic set, it lacks ESC, ICM, TCU and TPMS.
		SwitchInfo switchInfo;
		switchInfo = new SwitchInfo();
		switchInfo.setName("全景泊车影像系统");
		switchInfo.setLevel(conditionInfo.getAvmStatus());
		if (conditionInfo.getAvmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getAvmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("车身控制系统");
		switchInfo.setLevel(conditionInfo.getBcmStatus());
		if (conditionInfo.getBcmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getBcmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("发动机管理系统");
		switchInfo.setLevel(conditionInfo.getEmsStatus());
		if (conditionInfo.getEmsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEmsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("电子助力转向控制系统");
		switchInfo.setLevel(conditionInfo.getEpsStatus());
		if (conditionInfo.getEpsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEpsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}

		switchInfo = new SwitchInfo();
		switchInfo.setName("自动空调控制器");
		switchInfo.setLevel(conditionInfo.getHvacStatus());
		if (conditionInfo.getHvacStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getHvacStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("导航主机");
		// This 导航主机 entry takes the MP5 status, whereas the door and standard sets give their
		// entry of that name the HU status.
		switchInfo.setLevel(conditionInfo.getMp5Status());
		if (conditionInfo.getMp5Status() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getMp5Status() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("倒车雷达模块");
		switchInfo.setLevel(conditionInfo.getPdcStatus());
		if (conditionInfo.getPdcStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getPdcStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		// This PEPS display name matches the door and standard sets but differs from the one in
		// addBasicItems.
		switchInfo.setName("无钥匙进入及启动系统");
		switchInfo.setLevel(conditionInfo.getPepsStatus());
		if (conditionInfo.getPepsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getPepsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		// This is the final compact entry; a record with only TBox reported yields a
		// single-element items list.
		switchInfo = new SwitchInfo();
		switchInfo.setName("车载远程控制器");
		switchInfo.setLevel(conditionInfo.getTboxStatus());
		if (conditionInfo.getTboxStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTboxStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
	}

	// 车门版检测项（scanType 为 4）
	public static void addDoorItems(CarCheckupInfo conditionInfo,
			ArrayList list, ArrayList items) {
		// Seventeen modules. It is the only set shown with the two sliding-door entries (LPSD and
		// RPSD), and it reads HU rather than MP5 for 导航主机.
		SwitchInfo switchInfo;
		switchInfo = new SwitchInfo();
		switchInfo.setName("全景泊车影像系统");
		switchInfo.setLevel(conditionInfo.getAvmStatus());
		if (conditionInfo.getAvmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getAvmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("车身控制系统");
		switchInfo.setLevel(conditionInfo.getBcmStatus());
		if (conditionInfo.getBcmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getBcmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}

		switchInfo = new SwitchInfo();
		switchInfo.setName("发动机管理系统");
		switchInfo.setLevel(conditionInfo.getEmsStatus());
		if (conditionInfo.getEmsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEmsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("电子助力转向控制系统");
		switchInfo.setLevel(conditionInfo.getEpsStatus());
		if (conditionInfo.getEpsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEpsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		// The display name carries a trailing space, as the same entry does in addBasicItems and
		// addStandardItems. Code that matches entries by name must include that space.
		switchInfo.setName("电子稳定控制系统 ");
		switchInfo.setLevel(conditionInfo.getEscStatus());
		if (conditionInfo.getEscStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEscStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("网关");
		switchInfo.setLevel(conditionInfo.getGwStatus());
		if (conditionInfo.getGwStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getGwStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("导航主机");
		// The HU status is used here, so an MP5 value from the JSON never reaches the door set.
		switchInfo.setLevel(conditionInfo.getHuStatus());
		if (conditionInfo.getHuStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getHuStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("仪表组合");
		switchInfo.setLevel(conditionInfo.getIcmStatus());
		if (conditionInfo.getIcmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getIcmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		// This entry is driven by the LPSD status, which the other builders never read.
		switchInfo.setName("左滑门控制器");
		switchInfo.setLevel(conditionInfo.getLpsdStatus());
		if (conditionInfo.getLpsdStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getLpsdStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("倒车雷达模块");
		switchInfo.setLevel(conditionInfo.getPdcStatus());
		if (conditionInfo.getPdcStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getPdcStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("无钥匙进入及启动系统");
		switchInfo.setLevel(conditionInfo.getPepsStatus());
		if (conditionInfo.getPepsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getPepsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("后视镜模块");
		switchInfo.setLevel(conditionInfo.getRmStatus());
		if (conditionInfo.getRmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getRmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		// This entry is driven by the RPSD status and is paired with the left-door entry above in
		// this set only.
		switchInfo.setName("右滑门控制器");
		switchInfo.setLevel(conditionInfo.getRpsdStatus());
		if (conditionInfo.getRpsdStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getRpsdStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("座椅");
		switchInfo.setLevel(conditionInfo.getSeatStatus());
		if (conditionInfo.getSeatStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getSeatStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}

		switchInfo = new SwitchInfo();
		switchInfo.setName("档杆控制器");
		switchInfo.setLevel(conditionInfo.getSlcStatus());
		if (conditionInfo.getSlcStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getSlcStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("自动变速箱控制器");
		switchInfo.setLevel(conditionInfo.getTcuStatus());
		if (conditionInfo.getTcuStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTcuStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		// Last door module; the set ends with TCU and TPMS, as the basic, chassis and standard
		// sets do.
		switchInfo = new SwitchInfo();
		switchInfo.setName("轮胎压力监测系统");
		switchInfo.setLevel(conditionInfo.getTpmsStatus());
		if (conditionInfo.getTpmsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTpmsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}

	}

	// 默认检测项（其他 scanType）
	public static void addBasicItems(CarCheckupInfo conditionInfo,
			ArrayList list, ArrayList items) {
		// Fallback set for every scanType outside 3 to 6, with thirteen modules. Apart from the
		// separate ESC and ESP entries and the differing 导航主机 source, it is a superset of the
		// compact set.
		SwitchInfo switchInfo;
		switchInfo = new SwitchInfo();
		switchInfo.setName("全景泊车影像系统");
		switchInfo.setLevel(conditionInfo.getAvmStatus());
		if (conditionInfo.getAvmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getAvmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("车身控制系统");
		switchInfo.setLevel(conditionInfo.getBcmStatus());
		if (conditionInfo.getBcmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getBcmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}

		switchInfo = new SwitchInfo();
		switchInfo.setName("发动机管理系统");
		switchInfo.setLevel(conditionInfo.getEmsStatus());
		if (conditionInfo.getEmsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEmsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("电子助力转向控制系统");
		switchInfo.setLevel(conditionInfo.getEpsStatus());
		if (conditionInfo.getEpsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEpsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		// The ESC entry; its trailing-space name is shared with the door and standard sets.
		switchInfo.setName("电子稳定控制系统 ");
		switchInfo.setLevel(conditionInfo.getEscStatus());
		if (conditionInfo.getEscStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEscStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("自动空调控制器");
		switchInfo.setLevel(conditionInfo.getHvacStatus());
		if (conditionInfo.getHvacStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getHvacStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("仪表组合");
		switchInfo.setLevel(conditionInfo.getIcmStatus());
		if (conditionInfo.getIcmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getIcmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		// The MP5 status is used here, matching addCompactItems.
		switchInfo.setName("导航主机");
		switchInfo.setLevel(conditionInfo.getMp5Status());
		if (conditionInfo.getMp5Status() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getMp5Status() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("倒车雷达模块");
		switchInfo.setLevel(conditionInfo.getPdcStatus());
		if (conditionInfo.getPdcStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getPdcStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		// Same PEPS status source as the other sets, under a different display name from the one
		// the compact, door and standard sets use.
		switchInfo.setName("无钥匙进入电子控制系统");
		switchInfo.setLevel(conditionInfo.getPepsStatus());
		if (conditionInfo.getPepsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getPepsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("车载远程控制器");
		switchInfo.setLevel(conditionInfo.getTboxStatus());
		if (conditionInfo.getTboxStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTboxStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("自动变速箱控制器");
		switchInfo.setLevel(conditionInfo.getTcuStatus());
		if (conditionInfo.getTcuStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTcuStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		// Final basic entry; with all statuses 0, this method leaves both inner lists and items
		// empty.
		switchInfo.setName("轮胎压力监测系统");
		switchInfo.setLevel(conditionInfo.getTpmsStatus());
		if (conditionInfo.getTpmsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTpmsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}

	}

	// 完整版检测项（scanType 为 3）
	public static void addStandardItems(CarCheckupInfo conditionInfo,
			ArrayList list, ArrayList items) {
		// Largest set, with 23 modules. AEB, BSD, EPB, HUD, LDWS and SRS appear in no other
		// builder, so those statuses reach the lists only when scanType is 3.
		SwitchInfo switchInfo;
		switchInfo = new SwitchInfo();
		// This first entry means a status-1 or status-2 AEB result always heads items for this
		// set.
		switchInfo.setName("自动紧急刹车");
		switchInfo.setLevel(conditionInfo.getAebStatus());
		if (conditionInfo.getAebStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getAebStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();
		switchInfo.setName("全景泊车影像系统");
		switchInfo.setLevel(conditionInfo.getAvmStatus());
		if (conditionInfo.getAvmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getAvmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("车身控制系统");
		switchInfo.setLevel(conditionInfo.getBcmStatus());
		if (conditionInfo.getBcmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getBcmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}

		switchInfo = new SwitchInfo();
		switchInfo.setName("盲点探测系统");
		switchInfo.setLevel(conditionInfo.getBsdStatus());
		if (conditionInfo.getBsdStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getBsdStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("发动机管理系统");
		switchInfo.setLevel(conditionInfo.getEmsStatus());
		if (conditionInfo.getEmsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEmsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("电子驻车制动系统");
		switchInfo.setLevel(conditionInfo.getEpbStatus());
		if (conditionInfo.getEpbStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEpbStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("电子助力转向控制系统");
		switchInfo.setLevel(conditionInfo.getEpsStatus());
		if (conditionInfo.getEpsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEpsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("电子稳定控制系统 ");
		switchInfo.setLevel(conditionInfo.getEscStatus());
		if (conditionInfo.getEscStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getEscStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("网关");
		switchInfo.setLevel(conditionInfo.getGwStatus());
		if (conditionInfo.getGwStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getGwStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("导航主机");
		// Like the door set, this 导航主机 entry reads HU rather than MP5.
		switchInfo.setLevel(conditionInfo.getHuStatus());
		if (conditionInfo.getHuStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getHuStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("抬头显示");
		switchInfo.setLevel(conditionInfo.getHudStatus());
		if (conditionInfo.getHudStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getHudStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("自动空调控制器");
		switchInfo.setLevel(conditionInfo.getHvacStatus());
		if (conditionInfo.getHvacStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getHvacStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("仪表组合");
		switchInfo.setLevel(conditionInfo.getIcmStatus());
		if (conditionInfo.getIcmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getIcmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("偏离车道警报系统");
		switchInfo.setLevel(conditionInfo.getLdwsStatus());
		if (conditionInfo.getLdwsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getLdwsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("倒车雷达模块");
		switchInfo.setLevel(conditionInfo.getPdcStatus());
		if (conditionInfo.getPdcStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getPdcStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("无钥匙进入及启动系统");
		switchInfo.setLevel(conditionInfo.getPepsStatus());
		if (conditionInfo.getPepsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getPepsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("后视镜模块");
		switchInfo.setLevel(conditionInfo.getRmStatus());
		if (conditionInfo.getRmStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getRmStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("座椅");
		switchInfo.setLevel(conditionInfo.getSeatStatus());
		if (conditionInfo.getSeatStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getSeatStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("档杆控制器");
		switchInfo.setLevel(conditionInfo.getSlcStatus());
		if (conditionInfo.getSlcStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getSlcStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		// This entry is driven by the SRS status and is exclusive to this set.
		switchInfo.setName("安全气囊系统");
		switchInfo.setLevel(conditionInfo.getSrsStatus());
		if (conditionInfo.getSrsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getSrsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("车载远程控制器");
		switchInfo.setLevel(conditionInfo.getTboxStatus());
		if (conditionInfo.getTboxStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTboxStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		switchInfo.setName("自动变速箱控制器");
		switchInfo.setLevel(conditionInfo.getTcuStatus());
		if (conditionInfo.getTcuStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTcuStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}
		switchInfo = new SwitchInfo();

		// Closing entry. With every status at 0 nothing is added, and fromJson still attaches the
		// two empty inner lists and the empty items list.
		switchInfo.setName("轮胎压力监测系统");
		switchInfo.setLevel(conditionInfo.getTpmsStatus());
		if (conditionInfo.getTpmsStatus() == 1) {
			((ArrayList) list.get(1)).add(switchInfo);
			items.add(switchInfo);
		} else if (conditionInfo.getTpmsStatus() == 2) {
			((ArrayList) list.get(0)).add(switchInfo);
			items.add(switchInfo);
		}

	}
}

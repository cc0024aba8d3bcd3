/*
 * Pairs one page of parsed items with its PageInfo. parsePageInfo reads the HAL "_links" and
 * "page" objects of a reply independently, so a reply missing either one still yields a PageInfo
 * with that part left at defaults. The caller parses the items itself and sets data and page
 * separately.
 */
package app.response;

import app.util.JsonUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * 链接的响应类
 */
public class PageResult<T> {
	private List<T> data; 
	/**
	 * "page": { "size": 1, "totalElements": 3, "totalPages": 3, "number": 2 }
	 */
	private PageInfo page;
	
	
	
	/**
	 * json itself must be non-null. Example:
	 * {"page":{"size":1,"totalElements":3,"totalPages":3,"number":2}} with no "_links" gives
	 * pageSize 1, totalElements 3, totalPages 3, pageNumber 2, and all four links null because
	 * their setters are never called.
	 */
	public static PageInfo parsePageInfo(JSONObject json) {
		JSONObject _linksObject = json.optJSONObject("_links");
		JSONObject pageObject = json.optJSONObject("page");
		PageInfo pageInfo = new PageInfo();
		if (_linksObject != null) {
			pageInfo.setFirstPageLink(JsonUtils.optNestedString(_linksObject, "first", "href"));
			pageInfo.setLastPageLink(JsonUtils.optNestedString(_linksObject, "last", "href"));
			pageInfo.setNextPageLink(JsonUtils.optNestedString(_linksObject, "next", "href"));
			pageInfo.setSelfPageLink(JsonUtils.optNestedString(_linksObject, "self", "href"));
		}
		if (pageObject != null) {
			// optInt returns 0 for a missing or non-numeric key, so a partial "page" object still
			// parses.
			pageInfo.setPageSize(pageObject.optInt("size"));
			pageInfo.setTotalElements(pageObject.optInt("totalElements"));
			pageInfo.setTotalPages(pageObject.optInt("totalPages"));
			pageInfo.setPageNumber(pageObject.optInt("number"));
		}
		return pageInfo;
	}
	public PageInfo getPage() {
		return page;
	}
	public void setPage(PageInfo page) {
		this.page = page;
	}
	public void setData(List<T> data) {
		this.data = data;
	}
	public List<T> getData() {
		return data;
	}
	
	
}

/*
 * Holds the paging data of one HAL reply: four link hrefs, plus page size, total element count,
 * total page count and page number. Everything is set through the setters and read back through
 * the getters. When PageResult.parsePageInfo fills it, a reply section that is absent leaves its
 * fields at their defaults: null links, or zero counts.
 */
package app.response;

import java.io.Serializable;

/**
 * Plain holder filled by PageResult.parsePageInfo; Serializable so that it can travel in a Bundle.
 */
public class PageInfo implements Serializable {
	/**
	 * Set from _links.next.href by parsePageInfo; the other three links come from "self", "first"
	 * and "last" the same way.
	 */
	private String nextPageLink;
	private String selfPageLink;
	private String firstPageLink;
	private String lastPageLink;
	/**
	 * From "page.size": the number of elements per page.
	 */
	private int pageSize;
	/**
	 * From "page.totalElements"; optInt turns a missing value into 0.
	 */
	private int totalElements;
	private int totalPages;
	/**
	 * From "page.number", stored as the server sent it with no offset applied.
	 */
	private int pageNumber;

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}



	public void setNextPageLink(String nextPageLink) {
		this.nextPageLink = nextPageLink;
	}



	public void setTotalElements(int totalElements) {
		this.totalElements = totalElements;
	}



	public void setSelfPageLink(String selfPageLink) {
		this.selfPageLink = selfPageLink;
	}



	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}



	public void setFirstPageLink(String firstPageLink) {
		this.firstPageLink = firstPageLink;
	}



	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}



	public void setLastPageLink(String lastPageLink) {
		this.lastPageLink = lastPageLink;
	}



	public String getNextPageLink() {
		return nextPageLink;
	}

	public String getSelfPageLink() {
		return selfPageLink;
	}

	public String getFirstPageLink() {
		return firstPageLink;
	}

	public String getLastPageLink() {
		return lastPageLink;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalElements() {
		return totalElements;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Prints every field, null links included, which makes it suitable for logging a parsed page.
	 */
	@Override
	public String toString() {
		return "PageInfo [nextPageLink=" + nextPageLink + ", selfPageLink=" + selfPageLink + ", firstPageLink="
				+ firstPageLink + ", lastPageLink=" + lastPageLink + ", pageSize=" + pageSize + ", totalElements="
				+ totalElements + ", totalPages=" + totalPages + ", pageNumber=" + pageNumber + "]";
	}

}

<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>门店不营业日</title></head>
<body>
<h1>门店不营业日</h1>
<p>门店: <c:out value="${cost}"/> <c:out value="${storeName}"/></p>
<%-- the list answers JSON {isOk, msg, result: page of closed days} --%>
<form method="post" action="${mvc}/page/doStoreCloseDateTime.do">
	<input type="hidden" name="cost" value="<c:out value="${cost}"/>"/>
	<p>页码: <input type="text" name="cur_page" value="1"/> 每页: <input type="text" name="page_size" value="10"/> <button type="submit">查询</button></p>
</form>
<p><a href="${mvc}/page/storeClose.do?cost=<c:out value="${cost}"/>">添加不营业日</a></p>
<form method="post" action="${mvc}/page/delStoreClose.do">
	<input type="hidden" name="storeCode" value="<c:out value="${cost}"/>"/>
	<p>删除日期 (yyyy-MM-dd): <input type="text" name="date"/> <button type="submit">删除</button></p>
</form>
</body>
</html>

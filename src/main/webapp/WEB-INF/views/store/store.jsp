<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>门店</title></head>
<body>
<h1>门店</h1>
<%-- the list answers JSON {isOk, msg, result: page of stores} --%>
<form method="post" action="${mvc}/page/doSearchStore.do">
	<p>编码: <input type="text" name="code"/> 名称: <input type="text" name="name"/> 联系人: <input type="text" name="person"/>
	页码: <input type="text" name="cur_page" value="1"/> 每页: <input type="text" name="page_size" value="10"/>
	<button type="submit">查询</button></p>
</form>
<p><a href="${mvc}/page/toAddStorePage.do">添加门店</a>
| <a href="${mvc}/page/importNumAndLevel.do">导入星级/接单量/自开票</a></p>
<form method="post" action="${mvc}/page/downloadNumAndLevel.do">
	<p>导出 编码: <input type="text" name="code"/> 名称: <input type="text" name="name"/> 联系人: <input type="text" name="person"/> <button type="submit">导出</button></p>
</form>
<form method="post" action="${mvc}/page/toEditStorePage.do">
	<p>修改 id: <input type="text" name="id"/> <button type="submit">修改</button></p>
</form>
<form method="post" action="${mvc}/page/delStore.do">
	<p>删除 id: <input type="text" name="id"/> <button type="submit">删除</button></p>
</form>
<form method="post" action="${mvc}/page/storeCloseDate.do">
	<p>不营业日 门店编码: <input type="text" name="cost"/> <button type="submit">查看</button></p>
</form>
</body>
</html>
